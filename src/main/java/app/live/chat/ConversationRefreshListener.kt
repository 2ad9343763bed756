/*
 * Accepts both IM SDK conversation refresh callbacks and ignores them, since neither method has a
 * body.
 */
package app.live.chat

import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMRefreshListener

class ConversationRefreshListener : TIMRefreshListener {

    override fun onRefresh() {
    }

    override fun onRefreshConversation(conversations: MutableList<out TIMConversation>) {
    }

}
