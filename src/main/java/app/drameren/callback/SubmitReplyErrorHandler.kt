/*
 * On a failed submission, ignores the cause, shows a warning toast and hides the activity's
 * loading state.
 */
package app.drameren.callback

import app.res.AppUtils
import com.pijiang.edu.R

/**
 * 提交作业失败
 */
class SubmitReplyErrorHandler(private val owner : SubmitResultHandler) : (Throwable) -> Unit
{
    override fun invoke(cause: Throwable)
    {
        AppUtils.showToast(R.drawable.toast_warnning, "提交作业失败")
        owner.activity.hideLoading()
    }
}
