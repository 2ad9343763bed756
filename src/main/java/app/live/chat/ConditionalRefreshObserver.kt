/*
 * Scrolls the owner's chat list to its bottom only when the observed value is true; false and null
 * do nothing.
 */
package app.live.chat

import androidx.lifecycle.Observer

class ConditionalRefreshObserver(private val owner: LiveChatFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (it == true) {
            LiveChatFragment.scrollToBottom(owner)

        }
    }
}
