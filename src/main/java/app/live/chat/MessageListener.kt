/*
 * Handler whose only handled message, what == 1, switches the chat fragment's autoScroll on; other
 * codes do nothing.
 */
package app.live.chat

import android.os.Handler
import android.os.Message

class MessageListener(private val liveChatFragment: LiveChatFragment) : Handler() {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        when (msg?.what) {
            1 -> {
                liveChatFragment.autoScroll = true
            }
        }
    }
}
