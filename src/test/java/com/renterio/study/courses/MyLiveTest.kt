package com.renterio.study.courses

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.HomeMultipleAdapter
import app.course.adapter.LiveEntryClickListener
import app.webview.share.H5Navigator
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.home.startedBy
import com.renterio.study.module.MyLiveActivity
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyLiveTest {

    @Test
    fun listsTheUsersLiveCoursesAndALoggedOutUserGoesToLogin() {
        start()
        val activity = screen(MyLiveActivity::class.java).get()
        waitFor(what = "the live courses") { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf("作文提升直播课", "数学思维直播课"), activity.adapter.data.map { (it as MyLiveCourseDTO).name })
        row(activity.binding.rvList, 1).performClick()
        assertEquals(H5Navigator.h5Base + "/course/detail/104", startedBy(activity).getStringExtra("url"))

        // the home feed's "my live" link: the list when logged in, the login screen when not
        val host = screen(FragmentActivity::class.java).get()
        val feed = HomeMultipleAdapter()
        RecyclerView(host).adapter = feed
        LiveEntryClickListener(feed).onClick(View(host))
        assertEquals(MyLiveActivity::class.java.name, startedBy(host).component!!.className)
        start(null)
        LiveEntryClickListener(feed).onClick(View(host))
        assertEquals(AccountActivity::class.java.name, startedBy(host).component!!.className)
    }
}
