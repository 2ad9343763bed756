/*
 * Handles a tap on a chat list row. When the current user is a course supervisor, it reads the
 * tapped message's extra and nickName. It then asks the fragment's view model for that user's
 * forbidden state, passing ForbiddenStateHandler as the result callback and EmptyAction as the
 * second callback.
 */
package app.live.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.base.ListItem
import app.bootstrap.AppStore

class ChatItemClickHandler(
    private val adapter: RecyclerView.Adapter<*>,
    val fragment: LiveChatFragment
) : (View, Int, ListItem) -> Unit {

    override fun invoke(view: View, position: Int, item: ListItem) {
        val userInfo = AppStore.userInfo
        if ((adapter as ItemListAdapter).items[position].data is ChatMessageItem) {
            val adapterItem = (adapter as ItemListAdapter).items[position].data as ChatMessageItem
        }
        // A null userInfo counts as not a supervisor, so the tap does nothing.
        val isCourseSupervisor = userInfo?.courseSupervisor == true
        if (isCourseSupervisor) {
            // Requires the adapter to be an ItemListAdapter and the row to hold a ChatMessageItem,
            // otherwise the cast throws ClassCastException.
            val adapterItem = (adapter as ItemListAdapter).items[position].data as ChatMessageItem
            val extra = adapterItem.extra
            val nickName = adapterItem.nickName
            val fragmentObj = fragment
            val groupId = fragmentObj.groupId

            // extra serves both as the lookup key and as the handler's userId, so the dialog acts
            // on the same id that was queried.
            val forbiddenHandler = ForbiddenStateHandler(this, extra, nickName)
            val emptyAction = EmptyAction

            fragmentObj.viewModel.fetchForbiddenState(
                groupId,
                extra,
                forbiddenHandler,
                emptyAction
            )
        }
    }

}
