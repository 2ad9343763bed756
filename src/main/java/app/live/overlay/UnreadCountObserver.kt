/*
 * Updates the count badge inside the message icon each time a new count arrives.
 */
package app.live.overlay

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pijiang.edu.R
import com.renterio.study.widget.MessageIconView

/**
 * MessageIconView's badge: the unread count, shown only when above 0 (at most "99").
 */
class UnreadCountObserver(private val view: MessageIconView) : Observer<Int> {
    override fun onChanged(count: Int?) {
        // Without a badge view, nothing changes.
        val badge = view.getChildView(R.id.tv_count) as TextView? ?: return
        // A null count counts as 0 and hides the badge; 150 shows as 99.
        val value = count ?: 0
        badge.visibility = if (value > 0) View.VISIBLE else View.GONE
        badge.text = if (value > 99) "99" else value.toString()
    }
}
