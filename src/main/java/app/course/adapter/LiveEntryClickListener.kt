/*
 * Handles taps on the live-course entry. A logged-in user opens MyLiveActivity, and anyone else is
 * sent to the account screen.
 */
package app.course.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import app.bootstrap.AppStore
import com.renterio.study.module.MyLiveActivity
import com.renterio.study.module.account.AccountActivity

class LiveEntryClickListener(private val adapter: HomeMultipleAdapter) : View.OnClickListener {


    override fun onClick(v: View) {
        if (AppStore.isLoggedIn()) {
            // The tap is ignored when the adapter has no context.
            val context = adapter.context ?: return
            Intent(context, MyLiveActivity::class.java).apply {
                // NEW_TASK lets startActivity work even when this context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also { intent ->
                context.startActivity(intent)
            }
        } else {
            AccountActivity.start(adapter.context)
        }
    }
}
