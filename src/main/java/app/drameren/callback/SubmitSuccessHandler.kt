/*
 * Handles the fetched paper reply. A submitType of 0 means success, so a success toast is shown
 * and the drafts reload. Any other value shows the reply's forbiddenCause as a warning.
 */
package app.drameren.callback

import app.res.AppUtils
import com.renterio.study.module.drameren.model.IntelligencePaperReplyRspDTO
import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import com.pijiang.edu.R

class SubmitSuccessHandler(
    private val holder: ReplyResultHandler
) : (IntelligencePaperReplyRspDTO) -> Unit {
    override fun invoke(data: IntelligencePaperReplyRspDTO) {
        if (data.submitType == 0) {
            AppUtils.showToast(R.drawable.toast_success, "提交作业成功")
            holder.activity.loadDrafts()
        } else {
            AppUtils.showToast(R.drawable.toast_warnning, data.forbiddenCause)
        }
        // Loading is hidden in both branches, closing the loading shown when submit was clicked.
        holder.activity.hideLoading()
    }
}
