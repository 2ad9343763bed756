/*
 * Covers the course center list and the system-course screen against the test server's data.
 * center() opens CourseCenterActivity for a termType. The tests read the list through the view
 * model's live data for key -1L and drive paging by calling the list fragment's loadData directly.
 * addRecordedCourses() changes the server's live catalog, so a request made afterwards sees the
 * extra courses. The paging tests show three rules. Only the last page ends with a LOAD_MORE row.
 * loadData(true) starts again from page one. A failed next-page load leaves the page number where
 * it was, so the retry fetches that same page.
 */
package com.renterio.study.courses

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.base.ListItem
import app.course.browse.CourseListFragment
import app.webview.share.H5Navigator
import com.google.gson.JsonArray
import com.renterio.study.backend.BackendServer
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.home.startedBy
import com.renterio.study.module.course.CourseCenterActivity
import com.renterio.study.module.course.ui.SystemCourseActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.CourseItemClickHandler
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseCenterTest {

    private fun center(termType: Int) = screen(CourseCenterActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity::class.java).putExtra("termType", termType)).get()

    /**
     * Only rows that carry a TermCardDTO count as courses. The end row and any other rows drop
     * out.
     */
    private fun names(items: List<ListItem>) = items.mapNotNull { (it.data as? TermCardDTO)?.name }

    /**
     * Appends count copies of the first catalog entry with ids from 900, names "录播课0" upward and
     * no lessons.
     */
    private fun addRecordedCourses(server: BackendServer, count: Int) {
        val catalog = server.data().getAsJsonArray("courseCatalog")
        val template = catalog[0].asJsonObject
        repeat(count) { i ->
            catalog.add(template.deepCopy().apply { addProperty("id", 900 + i); addProperty("name", "录播课$i"); add("lessons", JsonArray()) })
        }
    }

    @Test
    fun listsTheRecordedCoursesAndACardOpensItsPage() {
        start()
        val activity = center(1)
        // These tests treat the list stored under key -1L as the list of all courses.
        val all = activity.viewModel.termLiveDataMap[-1L]!!
        waitFor(what = "the first page") { all.value?.isNotEmpty() }
        assertEquals(listOf("阅读启蒙体验课", "计算能力训练营", "英语自然拼读"), names(all.value!!))
        // a single page: the list ends with the end-of-list row
        assertEquals(ListItem.ItemType.LOAD_MORE, all.value!!.last().type)

        val page = activity.supportFragmentManager.fragments.filterIsInstance<CourseListFragment>().first()
        row(page.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.pijiang.edu.R.id.rv_list)!!, 1).performClick()
        // Row 1 is the second course, and its detail url ends in its id, 103.
        assertEquals(H5Navigator.h5Base + "/course/detail/103", startedBy(activity).getStringExtra("url"))
        // a system-course row opens all system courses
        CourseItemClickHandler(0, page).invoke(page.view!!, 0, ListItem(ListItem.ItemType.TYPES.SYSTEM_COURSE, ""))
        assertEquals(SystemCourseActivity::class.java.name, startedBy(activity).component!!.className)
    }

    @Test
    fun pagesUntilTheServerHasNoNextPage() {
        addRecordedCourses(start(), 25)
        val activity = center(1)
        val all = activity.viewModel.termLiveDataMap[-1L]!!
        waitFor(what = "the first page") { all.value?.isNotEmpty() }
        // 28 recorded courses: the first page holds 20 and no end row
        assertEquals(20, all.value!!.size)
        assertTrue(all.value!!.none { it.type == ListItem.ItemType.LOAD_MORE })

        val page = activity.supportFragmentManager.fragments.filterIsInstance<CourseListFragment>().first()
        // false asks for the next page, and true below restarts from the first.
        page.loadData(false)
        waitFor(what = "the second page") { all.value!!.size > 20 }
        // 20 + 8 = 28: the second page brings the remaining 8, and because the server has no next
        // page, the end row is appended.
        assertEquals(28, names(all.value!!).size)
        assertEquals(ListItem.ItemType.LOAD_MORE, all.value!!.last().type)
        // The added courses come after the three seeded ones, so the last is the one from i = 24.
        assertEquals("录播课24", names(all.value!!).last())

        // pulling down starts again from the first page
        page.loadData(true)
        // A refresh replaces the list with the first page, so the size falls back to 20 instead of
        // growing.
        waitFor(what = "the reload") { all.value!!.size == 20 }
    }

    @Test
    fun systemCoursesShowAModuleTabPerSeriesOfTheUsersGrade() {
        start()
        val activity = screen(SystemCourseActivity::class.java).get()
        waitFor(what = "the modules") { activity.binding.tabLayout.tabCount == 2 }
        // One module tab per series, in the order the server returns them.
        assertEquals(listOf("语文系统课", "数学系统课"), (0 until 2).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        // a module title, its cards with a thin line between them, and a thick line after it
        val kinds = ListItem.ItemType.Kind
        assertEquals(listOf(kinds.header, kinds.term, kinds.thin, kinds.term, kinds.fat, kinds.header, kinds.term, kinds.fat),
            activity.adapter.currentList.map { it.type })
    }

    @Test
    fun aFailedLoadMoreBringsThatPageOnTheNextTry() {
        val server = start()
        addRecordedCourses(server, 25)
        val activity = center(1)
        val all = activity.viewModel.termLiveDataMap[-1L]!!
        waitFor(what = "the first page") { all.value?.isNotEmpty() }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CourseListFragment>().first()
        // Without courseCatalog the next-page request fails, and the fragment shows its state
        // view.
        val catalog = server.data().remove("courseCatalog")
        page.loadData(false)
        waitFor(what = "the failure") { page.view!!.findViewById<View>(com.pijiang.edu.R.id.state_view).visibility == View.VISIBLE }
        // Putting the catalog back lets the retry fetch the same second page, so the list ends at
        // 28 courses with the end row.
        server.data().add("courseCatalog", catalog)
        page.loadData(false)
        waitFor(what = "the end of the list") { all.value!!.last().type == ListItem.ItemType.LOAD_MORE }
        assertEquals(28, names(all.value!!).size)
    }
}
