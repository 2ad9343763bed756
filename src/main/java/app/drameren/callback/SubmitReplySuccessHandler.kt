/*
 * Handles a submission reply: submitType 0 counts as success and gets a toast and a dialog, while
 * anything else shows the reply's forbiddenCause as a warning; the loading state is hidden on both
 * paths.
 */
package app.drameren.callback

import android.view.View
import app.dialog.AlertDialogBuilder
import app.res.AppUtils
import com.renterio.study.module.drameren.model.IntelligencePaperReplyRspDTO
import com.pijiang.edu.R

class SubmitReplySuccessHandler(private val owner : SubmitResultHandler) : (
        IntelligencePaperReplyRspDTO) -> Unit
{
    override fun invoke(reply: IntelligencePaperReplyRspDTO)
    {
        // Any non-zero submitType takes the warning path, not just one particular value.
        if(0 == reply.submitType)
        {
            AppUtils.showToast(R.drawable.toast_success, "提交作业成功")

            owner.activity.binding.group1.visibility = View.GONE

            // Clearing the section, book and page ids leaves the activity with no selected page
            // after a successful submit.
            owner.activity.sectionId = 0
            owner.activity.bookId = 0
            owner.activity.pageId = 0

            AlertDialogBuilder(null)
                    .apply {
                        cancelable = false
                        title = "成功"
                        message = "哇～作业已提交成功！"
                        positiveText = "确定"
                        onConfirm = AlwaysTrueFunction.instance
                        dialogType = 0
                    }.show(owner.activity.supportFragmentManager, "dialog")

        }
        else
        {
            AppUtils.showToast(R.drawable.toast_warnning, reply.forbiddenCause)
        }
        owner.activity.hideLoading()
    }
}
