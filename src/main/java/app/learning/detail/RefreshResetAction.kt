/*
 * Ends the fragment's refresh animation and hides its state view.
 */
package app.learning.detail

import android.view.View

class RefreshResetAction(private val target: LearningDetailFragment) : () -> Unit {

    override fun invoke() {
        target.binding.smartRefresh.finishRefresh()
        target.binding.stateView.visibility = View.GONE
    }

}
