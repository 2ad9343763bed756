/*
 * Handles a tap on a message list item. An unread MessagePO is marked read both in memory and in
 * the database, and then its app link is handed to UriRouter. Items whose data is not a MessagePO
 * are ignored.
 */
package app.message.ui

import android.net.Uri
import android.view.View
import app.base.ListItem
import app.data.message.MessageCenterDbProvider
import k.a.a.g.db.message.model.MessagePO
import app.launch.UriRouter
import app.util.completableSubscribeBy

class ItemClickHandler(
  private val fragment: MessageListFragment
) : (View, Int, ListItem) -> Unit {

  override fun invoke(
    view: View,
    position: Int,
    data: ListItem
  ) {
    val msg = data.data
    if (msg is MessagePO) {
      if (msg.readStatus == 0) {
        // The flag is set on the item before the update, so the list item and the stored row
        // agree; completion needs no follow-up.
        msg.readStatus = 1
        MessageCenterDbProvider.instance.updateMessage(msg).completableSubscribeBy(
          onComplete = MarkReadCallback
        )
      }
      val context = fragment.context
      // Routing needs a context, so nothing is routed once the fragment is detached.
      if (context != null) {
        // A missing or empty link gives a null uri. Its scheme is then null, the check below is
        // skipped, and null is passed to route.
        val uri = msg.msg?.appLinkUrl?.takeIf {it.isNotEmpty()}?.let {
          Uri.parse(it)
        }
        val scheme = uri?.scheme
        val pathSeg = uri?.pathSegments?.getOrNull(0)

        if ("aijiao100k12" == scheme) {
          // In-app links without a path or to these pages are not routed
          if (pathSeg == null ||
            pathSeg == "" ||
            pathSeg == "home" ||
            pathSeg == "message") return
        }
        UriRouter.route(context, uri)
      }
    }
  }
}
