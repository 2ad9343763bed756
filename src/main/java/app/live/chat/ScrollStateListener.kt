/*
 * Pauses the owner's auto-scroll when the user starts dragging the chat list. Each drag removes
 * and re-posts handler message 1 three seconds later, so repeated drags keep pushing it back.
 */
package app.live.chat

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val page: LiveChatFragment) : RecyclerView.OnScrollListener() {

    /**
     * Offsets are ignored; only state changes matter.
     */
    override fun onScrolled(@NonNull recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(@NonNull recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            page.autoScroll = false
            page.messageListener.removeMessages(1)
            page.messageListener.sendEmptyMessageDelayed(1, 3000)
        }
    }
}
