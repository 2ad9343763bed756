package app.mycenter

import androidx.lifecycle.Observer
import com.renterio.study.widget.MessageIconView

// Forwards the unread message count to the message badge.
internal object MessageBadgeObserver : Observer<Int> {
    /**
     * A null value is passed through to the badge unchanged.
     */
    override fun onChanged(it: Int?) {
        MessageIconView.messageCount.setValue(it)
    }
}
