/*
 * Receives the status of a draft upload. It either fetches the paper reply to finish the
 * submission or reports failure.
 */
package app.drameren.callback

import app.res.AppUtils
import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO
import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import com.pijiang.edu.R

class ReplyResultHandler(
    val activity: DrameRenDraftActivity,
    private val dto: IntelligencePaperReplyDraftRspDTO
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        // Statuses 0 and -2 both let the reply be submitted
        if (status == 0 || status == -2) {
            val vm = activity.viewModel
            // Passes itself to both handlers so they can reach the activity to hide loading and
            // reload drafts.
            vm.fetchPaperReply(
                dto.termId,
                dto.paperId,
                SubmitSuccessHandler(this),
                SubmitErrorHandler(this)
            )
        } else {
            // Any other status ends the submit here: the warning toast is shown and the loading
            // started by the click is hidden.
            AppUtils.showToast(R.drawable.toast_warnning, "提交作业失败")
            activity.hideLoading()
        }
    }
}
