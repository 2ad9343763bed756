/*
 * Drives the homework lists end to end against the test server's seed. The "to submit" screen is
 * reached through the URI router and its paper names are checked. One paper's submit button only
 * has its audio screen checked; another paper is handed in with a photo through the HomeworkKit
 * helpers. The screen is then rebuilt with type 1 and with no type to see that the paper has moved
 * between lists.
 */
package com.renterio.study.homework

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppStore
import app.error.ServerApi
import app.launch.UriRouter
import app.res.AppUtils
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.module.learning.audio.AudioJobActivity
import com.renterio.study.module.learning.homework.HomeWorkActivity
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.module.learning.ui.HandHomeWorkSuccessActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The homework lists; a paper opened from "to submit" and handed in moves to "to correct". */
@RunWith(RobolectricTestRunner::class)
class HomeworkListTest {
    /**
     * Every test starts from the seeded server and stores a fresh login token in AppStore before
     * any screen is built.
     */
    @Before
    fun setUp() {
        TestServer.get().reset()
        AppStore.accessToken = ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst().token
    }

    /**
     * Waits until row 0 is bound, so the list has loaded, then reads each bound row's chapter
     * name; rows with no holder or no tv_chapter_name are dropped by mapNotNull.
     */
    private fun papers(activity: HomeWorkActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        waitFor(what = "list") { list.findViewHolderForAdapterPosition(0) }
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_chapter_name)?.text?.toString()
        }
    }

    @Test
    fun submittedPaperMovesFromToSubmitToToCorrect() {
        val app = host()
        // The router only starts the screen on the host; the intent it started is taken from the
        // shadow and built with open.
        UriRouter.route(app, Uri.parse("aijiao100k12://app/homework"))
        val toSubmit = open<HomeWorkActivity>(shadowOf(app).nextStartedActivity)
        assertEquals("待交作业", toSubmit.titleBar!!.findViewById<TextView>(R.id.tv_center_title).text.toString())
        // Only three names come back while positions 2 and 4 hold submit buttons, so some rows of
        // the list carry no chapter name and are skipped.
        assertEquals(listOf("1. 课后作业：写一个开头", "1. 朗读：记叙文的结尾", "1. 课前测试：描写的方法"), papers(toSubmit))

        val rows = toSubmit.findViewById<RecyclerView>(R.id.rv)
        // This row's submit must start AudioJobActivity; that screen is only checked by class
        // name, never built.
        rows.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(AudioJobActivity::class.java.name, shadowOf(toSubmit).nextStartedActivity.component!!.className)
        // The row at position 2 is the paper that is handed in here and is later expected in the
        // "to correct" list.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_submit).performClick()
        val hand = open<HandHomeWorkActivity>(shadowOf(toSubmit).nextStartedActivity)
        addPhotoFromAlbum(hand, "page1.jpg")
        hand.findViewById<View>(R.id.tv_submit).performClick()
        tapDialog(hand, "MoreSettingActivity", R.id.tv_confirm)
        // Handing in is answered by the server after the confirm, so the success screen is polled
        // for.
        val done = waitFor(what = "success screen") { shadowOf(hand).nextStartedActivity }
        assertEquals(HandHomeWorkSuccessActivity::class.java.name, done.component!!.className)

        // The "type" extra 1 gives the "to correct" list; contains is used because that list may
        // also hold other papers.
        val toCorrect = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent(app, HomeWorkActivity::class.java).putExtra("type", 1)).setup().get()
        assertTrue(papers(toCorrect).contains("1. 课后作业：写一个开头"))
        // With no "type" extra the screen shows "to submit" again, now with only the two papers
        // left.
        assertEquals(listOf("1. 朗读：记叙文的结尾", "1. 课前测试：描写的方法"), papers(Robolectric.buildActivity(HomeWorkActivity::class.java).setup().get()))
    }
}
