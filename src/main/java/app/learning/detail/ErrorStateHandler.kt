/*
 * Handles a load error by ending the refresh and showing an error state whose retry re-requests
 * data.
 */
package app.learning.detail

import com.renterio.android_framework.widget.CommonStateView

/**
 * 加载错误处理器
 */
class ErrorStateHandler(val owner:LearningDetailFragment):(String?) -> Unit{
    /**
     * The message is not used.
     */
    override fun invoke(message: String?) {
        owner.binding.smartRefresh.finishRefresh()
        owner.binding.stateView.showError(ReloadAction(this))
    }
}
