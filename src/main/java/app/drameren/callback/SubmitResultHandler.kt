/*
 * Handles the submit status code. Codes 0 and -2 go on to fetch the paper reply for the view
 * model's term and paper, and nothing happens when paperImages is null. Other codes dismiss
 * loading and toast failure.
 */
package app.drameren.callback

import app.res.AppUtils
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.pijiang.edu.R

class SubmitResultHandler(val activity: DrameRenReadyActivity) : (Int) -> Unit {
    override fun invoke(statusCode: Int) {
        if (statusCode == -2 || statusCode == 0) {
            val paperImages = activity.viewModel.paperImages
            if (paperImages != null) {
                activity.viewModel.fetchPaperReply(paperImages.termId, paperImages.paperId,
                    SubmitReplySuccessHandler(this),
                    SubmitReplyErrorHandler(this)
                )
            }
        } else {
            activity.dismissLoading()
            AppUtils.showToast(R.drawable.toast_warnning, "提交作业失败")
        }
    }
}
