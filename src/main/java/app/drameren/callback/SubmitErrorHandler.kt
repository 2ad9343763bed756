/*
 * Handles any error from the paper reply fetch by showing the failure toast and hiding the draft
 * screen's loading.
 */
package app.drameren.callback

import app.res.AppUtils
import com.pijiang.edu.R

class SubmitErrorHandler(
    private val holder: ReplyResultHandler
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, "提交作业失败")
        holder.activity.hideLoading()
    }
}
