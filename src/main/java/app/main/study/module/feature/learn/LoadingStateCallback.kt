/*
 * Retry action for the learning detail's state view: it puts the view back to its initial state,
 * then requests the detail for the activity's term again.
 */
package app.main.study.module.feature.learn

import com.renterio.study.module.learning.ui.LearningDetailActivity

/** The state view's retry: loads the learning detail again. */
class LoadingStateCallback(private val activity: LearningDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.stateView.showInitialState()
        activity.viewModel.loadLearningDetail(activity.termId)
    }
}
