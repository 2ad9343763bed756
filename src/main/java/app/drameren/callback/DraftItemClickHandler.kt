/*
 * Handles clicks inside a draft list row and picks the action by the clicked view's id. The submit
 * button starts an upload whose status goes to ReplyResultHandler. The lookup button opens
 * DrameRenReadyActivity for the draft's page. Other ids are ignored, and the position argument is
 * unused.
 */
package app.drameren.callback

import android.content.Context
import android.content.Intent
import android.view.View
import app.base.ListItem
import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO
import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.pijiang.edu.R

class DraftItemClickHandler(
    val activity: DrameRenDraftActivity
) : (View, Int, ListItem) -> Unit {
    override fun invoke(v: View, p1: Int, item: ListItem) {
        when (v.id) {
            R.id.btn_submit -> {
                // Every row clicked here must carry an IntelligencePaperReplyDraftRspDTO; any
                // other data throws a ClassCastException.
                val replyItem = item.data as IntelligencePaperReplyDraftRspDTO
                // Loading stays visible until ReplyResultHandler or one of its submit handlers
                // calls hideLoading.
                activity.toggleLoading(state = true)
                val callback = ReplyResultHandler(activity, replyItem)
                activity.viewModel.uploadDraft(
                    replyItem,
                    callback
                )
            }

            R.id.btn_lookup -> {
                val replyItem = item.data as IntelligencePaperReplyDraftRspDTO
                val context: Context? = activity
                val sectionId = replyItem.sectionId
                val bookId = replyItem.bookId
                val pageId = replyItem.pageId
                DrameRenReadyActivity.launched = true
                context?.let {
                    val intent = Intent(context, DrameRenReadyActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses a DrameRenReadyActivity already in the
                    // task: it closes the activities above it and delivers these extras through
                    // onNewIntent instead of creating a second copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("sectionId", sectionId)
                    intent.putExtra("bookId", bookId)
                    intent.putExtra("pageId", pageId)
                    context.startActivity(intent)
                }

            }
        }
    }
}
