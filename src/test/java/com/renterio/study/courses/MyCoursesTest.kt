/*
 * Checks the course tab of the main screen: the user's cards, an expired card's notice and dead
 * click, a valid card opening its learning web page, and the empty and logged-out states.
 * myCourses opens the main screen, selects tab 1 and idles, so the tab's fragment exists before it
 * is looked up.
 */
package com.renterio.study.courses

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.course.list.MyCourseV2Fragment
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.renterio.study.data.dto.MineTermCardDTOV2
import com.renterio.study.home.idle
import com.renterio.study.home.openMain
import com.renterio.study.home.startedBy
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MyCoursesTest {

    /** The main screen's tab 1, as the program shows it. */
    private fun myCourses(): Pair<FragmentActivity, MyCourseV2Fragment> {
        val host = openMain().get()
        host.selectTab(1)
        // Without the idle the fragment may not yet be attached, and first() would throw.
        idle()
        return host to host.supportFragmentManager.fragments.filterIsInstance<MyCourseV2Fragment>().first()
    }

    @Test
    fun showsTheUsersCardsAndAnExpiredOneDoesNotOpen() {
        start()
        val (host, fragment) = myCourses()
        // mineTerms stays null until the cards arrive, and the list is returned once it is set.
        val cards = waitFor(what = "the cards") { fragment.getViewModel().mineTerms.value }
        assertEquals(listOf("作文提升直播课", "数学思维直播课", "阅读启蒙体验课", "计算能力训练营"), cards.map { it.name })
        // the trial ran out 10 days ago and the 180-day period 20 days ago: both expired
        assertEquals(listOf(1, 1, 0, 0), cards.map { it.periodStatus })

        val list = fragment.binding.rvList
        // Position 3 is the fourth card, 计算能力训练营, whose period has run out.
        val expired = row(list, 3)
        assertEquals(View.VISIBLE, expired.findViewById<TextView>(R.id.tv_expire)!!.visibility)
        assertTrue(expired.findViewById<TextView>(R.id.tv_expire)!!.text.startsWith("课程已失效"))
        assertEquals(View.GONE, expired.findViewById<View>(R.id.gl_play)!!.visibility)
        // Intents recorded earlier are cleared so that the null check below sees only what this
        // click starts.
        shadowOf(host).clearNextStartedActivities()
        expired.performClick()
        // Null means the tap on the expired card started no screen.
        assertNull(shadowOf(host).nextStartedActivity)

        val valid = row(list, 0)
        assertEquals("第一讲 记叙文的开头", valid.findViewById<TextView>(R.id.tv_chapter)!!.text.toString())
        valid.performClick()
        // The page to open travels in the "url" extra of the started intent.
        val url = startedBy(host).getStringExtra("url")!!
        assertEquals(H5Navigator.h5Base + "/course/learn/102", url)
        // the backend serves that page (a 404 throws here), with its way on to the learning detail
        assertTrue(URL(url).readText().contains("<button id=\"outline\">学习详情</button>"))
    }

    @Test
    fun aUserWithoutCoursesGetsTheEmptyStateAndALoggedOutOneTheLogin() {
        // This user has no enrolments.
        start("13800000002")
        val (_, fragment) = myCourses()
        // The ?. keeps the value null until mineTerms is set, so the wait covers the request.
        waitFor(what = "the empty list") { fragment.getViewModel().mineTerms.value?.isEmpty() }
        assertEquals(View.VISIBLE, fragment.binding.stateView.visibility)
        assertEquals(View.GONE, fragment.binding.tvCurrent.visibility)

        // start(null) seeds again with nobody logged in.
        start(null)
        val main = openMain().get()
        main.selectTab(1)
        // Selecting the course tab while logged out starts the account screen.
        assertEquals(AccountActivity::class.java.name, startedBy(main).component!!.className)
    }
}
