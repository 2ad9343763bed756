/*
 * Starts the message centre activity from the given context on each click; the clicked view is
 * ignored.
 */
package app.live.overlay

import android.content.Context
import android.content.Intent
import android.view.View
import com.renterio.study.module.message.MessageCenterActivity

/**
 * MessageIconView's click: opens the message centre.
 */
class MessageCenterOpener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(Intent(context, MessageCenterActivity::class.java))
    }
}
