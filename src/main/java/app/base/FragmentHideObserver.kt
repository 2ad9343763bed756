/*
 * Observer that calls showLoading(false) on its fragment on every change, ignoring the value.
 */
package app.base

import androidx.lifecycle.Observer

class FragmentHideObserver<T>(private val fragment: BaseFragment<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        fragment.showLoading(false)
    }
}
