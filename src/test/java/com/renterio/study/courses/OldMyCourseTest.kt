/*
 * Tests the my-courses screen. It has a live tab and a video tab, and each page holds a list
 * fragment whose course names come from the test server's enrolments. The tests also check that a
 * list reloads on a pull, on the retry button of its error state and after the screen is
 * recreated. allList finds a page by its tab type and the page's list with courseId -1. names
 * reads card names from that list's adapter, and pull calls the refresh listener directly instead
 * of dragging.
 */
package com.renterio.study.courses

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.base.ItemListAdapter
import app.course.list.MyCourseContainFragment
import app.course.list.MyCourseListFragment
import com.google.gson.JsonParser
import com.pijiang.edu.R
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.home.startedBy
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.module.learning.model.EmptyVO
import com.renterio.study.module.learning.mycourse.CourseTabType
import com.renterio.study.module.learning.mycourse.MyCourseActivity
import com.renterio.study.waitFor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OldMyCourseTest {

    /** The "全部" list of the page of [tabType]. */
    private fun allList(activity: MyCourseActivity, tabType: Int): MyCourseListFragment = waitFor(what = "page $tabType") {
        // The list sits in the page's own child fragment manager. Either step gives null until
        // both fragments exist, so waitFor keeps retrying.
        activity.supportFragmentManager.fragments.filterIsInstance<MyCourseContainFragment>().firstOrNull { it.tabType == tabType }
            ?.childFragmentManager?.fragments?.filterIsInstance<MyCourseListFragment>()?.firstOrNull { it.courseId == -1 }
    }

    /**
     * Only MineTermCardDTO items give a name, so the empty card and any other rows are left out.
     */
    private fun names(list: MyCourseListFragment) =
        (list.binding.rvList.adapter as ItemListAdapter).items.mapNotNull { (it.data as? MineTermCardDTO)?.name }

    /** A pull on the list: the listener the fragment gave its refresh layout. */
    private fun pull(list: MyCourseListFragment) {
        // The listener is read from the refresh layout's private field by reflection, so onRefresh
        // runs just as after a pull gesture, without touch events.
        val layout = list.binding.smartRefresh
        (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh(layout)
    }

    @Test
    fun showsTheLiveAndVideoCoursesAndReloadsOnPullAndRetry() {
        val server = start()
        val activity = screen(MyCourseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyCourseActivity::class.java)).get()
        assertEquals(listOf("直播课", "视频课"), (0..1).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val live = allList(activity, CourseTabType.LIVE)
        val video = allList(activity, CourseTabType.LIVE_VIEW_BACK)
        // Both tabs load asynchronously, so the test waits until each list has a course before
        // comparing names.
        waitFor(what = "the courses") { names(live).isNotEmpty() && names(video).isNotEmpty() }
        assertEquals(listOf("作文提升直播课"), names(live))
        assertEquals(listOf("计算能力训练营"), names(video))
        row(live.binding.rvList, 0).performClick()
        // Clicking the first live row opens the course detail screen.
        assertEquals(DetailActivity::class.java.name, startedBy(activity).component!!.className)

        // a failed reload shows the error state; its retry loads the list again
        val enrolments = server.data().getAsJsonObject("courseEnrolments").getAsJsonArray("13800000001")
        // Adding an enrolment with termId 999 makes the next load end in the error state that the
        // test waits for.
        enrolments.add(JsonParser.parseString("""{"termId": 999, "daysAgo": 1}"""))
        pull(video)
        waitFor(what = "the error state") { video.binding.stateView.visibility == View.VISIBLE }
        // Replacing it with termId 105 lets the retry succeed, so the list then has two courses.
        enrolments.set(enrolments.size() - 1, JsonParser.parseString("""{"termId": 105, "daysAgo": 1}"""))
        video.binding.stateView.findViewById<TextView>(R.id.tv_btn).performClick()
        waitFor(what = "the reloaded list") { names(video).size == 2 }
        assertEquals(setOf("计算能力训练营", "英语自然拼读"), names(video).toSet())
        assertEquals(View.GONE, video.binding.stateView.visibility)

        // no courses: one card with the image, the text once and 去选课 under it
        while (enrolments.size() > 0) enrolments.remove(0)
        pull(live)
        waitFor(what = "the empty card") { (live.binding.rvList.adapter as ItemListAdapter).items.any { it.data is EmptyVO } }
        val card = row(live.binding.rvList, 0)
        fun shown(id: Int) = card.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }
        // Of the four text slots, only tv_content3 is visible; the others give null.
        assertEquals(listOf(null, null, "还没有报名课程哦，快去选课吧!", null), listOf(R.id.tv_content1, R.id.tv_content2, R.id.tv_content3, R.id.btn_action).map { shown(it)?.text?.toString() })
        assertEquals("去选课", shown(R.id.tv_bottom_btn)!!.text.toString())
        // The button must sit at or below the bottom of the text, not over it.
        assertTrue(shown(R.id.tv_bottom_btn)!!.top >= shown(R.id.tv_content3)!!.bottom)
    }

    /** Rotating the screen: the pages come back with their view model, tab kind and list. */
    @Test
    fun aRecreatedScreenKeepsItsPages() {
        start()
        val controller = screen(MyCourseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyCourseActivity::class.java))
        waitFor(what = "the courses") { names(allList(controller.get(), CourseTabType.LIVE_VIEW_BACK)).isNotEmpty() }
        // After recreate the page and list fragments are new instances, so the list is looked up
        // again instead of reusing the old reference.
        controller.recreate()
        val video = allList(controller.get(), CourseTabType.LIVE_VIEW_BACK)
        waitFor(what = "the video courses again") { names(video) == listOf("计算能力训练营") }
    }
}
