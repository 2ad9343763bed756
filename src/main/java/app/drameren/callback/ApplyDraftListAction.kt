/*
 * Clears the view model's work-book list, fills it with one default-type item per draft, then
 * republishes it and runs the completion callback.
 */
package app.drameren.callback

import app.base.ListItem
import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO

class ApplyDraftListAction(private val viewModel: DrameRenViewModel, private val onComplete: () -> Unit) :
    (List<IntelligencePaperReplyDraftRspDTO>) -> Unit {
    override fun invoke(p1: List<IntelligencePaperReplyDraftRspDTO>) {
        val list = viewModel.workBookList.value ?: mutableListOf()
        list.clear()
        p1.forEach { e ->
            list.add(ListItem(ListItem.ItemType.DefaultType.code, e))
        }
        // Reassigning the same list instance still notifies observers after the in-place edits.
        viewModel.workBookList.value = list
        onComplete()
    }
}
