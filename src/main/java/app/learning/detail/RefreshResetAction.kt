package app.learning.detail

import android.view.View

class RefreshResetAction(private val target: LearningDetailFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        // Ends the refresh before hiding the state view.
        target.getBinding().smartRefresh.p()
        target.getBinding().stateView.visibility = View.GONE
    }

}
