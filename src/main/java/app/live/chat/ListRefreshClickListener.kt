/*
 * On any click, loads the message window that ends at the view model's current windowEnd into the
 * message dispatcher and makes it redraw every item.
 */
package app.live.chat

import android.view.View
import com.renterio.study.module.live.ui.LiveActivity

class ListRefreshClickListener(
    private val activity: LiveActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.viewModel5.also {
            val messages = it.getMessagesWindow(it.windowEnd)
            it.messageDispatcher.setItems(messages)

            it.messageDispatcher.notifyDataSetChanged()
        }
    }

}
