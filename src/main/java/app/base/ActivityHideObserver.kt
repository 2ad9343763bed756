/*
 * Observer that calls toggleLoading(false) on its activity on every change, ignoring the value.
 */
package app.base

import androidx.lifecycle.Observer

class ActivityHideObserver<T>(private val activity: BaseActivity<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        activity.toggleLoading(false)
    }
}
