/*
 * Checks MyLiveActivity's list of live courses and where its item opens, the home feed's live
 * entry for logged-in and logged-out users, and the no-live empty state.
 */
package com.renterio.study.courses

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.HomeMultipleAdapter
import app.course.adapter.LiveEntryClickListener
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.home.startedBy
import com.renterio.study.module.MyLiveActivity
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyLiveTest {

    @Test
    fun listsTheUsersLiveCoursesAndALoggedOutUserGoesToLogin() {
        start()
        val activity = screen(MyLiveActivity::class.java).get()
        // The adapter's data fills once the live course request returns.
        waitFor(what = "the live courses") { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf("作文提升直播课", "数学思维直播课"), activity.adapter.data.map { (it as MyLiveCourseDTO).name })
        // Position 1 is the second course, 数学思维直播课, whose detail page is term 104's.
        row(activity.binding.rvList, 1).performClick()
        assertEquals(H5Navigator.h5Base + "/course/detail/104", startedBy(activity).getStringExtra("url"))

        // the home feed's "my live" link: the list when logged in, the login screen when not
        val host = screen(FragmentActivity::class.java).get()
        val feed = HomeMultipleAdapter()
        // The adapter is attached to a RecyclerView of the host before the listener is used.
        RecyclerView(host).adapter = feed
        // The clicked View belongs to host, so the launch is read from host.
        LiveEntryClickListener(feed).onClick(View(host))
        assertEquals(MyLiveActivity::class.java.name, startedBy(host).component!!.className)
        // Seeding again without a phone logs the user out, and the same adapter and host are
        // reused.
        start(null)
        LiveEntryClickListener(feed).onClick(View(host))
        assertEquals(AccountActivity::class.java.name, startedBy(host).component!!.className)
    }

    @Test
    fun aUserWithNoLiveCoursesSeesTheNoLiveImage() {
        start("13800000002")
        val state = screen(MyLiveActivity::class.java).get().binding.stateView
        // The wait is on the message text, which is set once the empty result arrives.
        waitFor(what = "the empty state") { state.findViewById<TextView>(R.id.tv_msg).text.toString() == "您还没有报名任何直播哦" }
        // createdFromResId names the drawable resource the image was loaded from.
        assertEquals(R.drawable.ic_no_live, shadowOf(state.findViewById<ImageView>(R.id.iv_img).drawable).createdFromResId)
    }
}
