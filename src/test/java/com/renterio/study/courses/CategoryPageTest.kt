/*
 * Opens the category screen for one top-level category against the data served by start(). It
 * checks the tabs ("全部" and then one per sub-category), the banner, and the courses each tab
 * lists. The local courses() helper moves the view pager to a tab and waits for the
 * CategoryListFragment whose refreshMode equals that position and whose adapter has data. It then
 * reads the course names from that fragment. Clicking a row must start a page whose url is the
 * course detail under h5Base.
 */
package com.renterio.study.courses

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.course.browse.CategoryListFragment
import app.webview.share.H5Navigator
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.data.dto.NavigationDTO
import com.renterio.study.home.startedBy
import com.renterio.study.module.course.CourseCategoryActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryPageTest {

    @Test
    fun showsATabPerSubCategoryEachListingItsCourses() {
        start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseCategoryActivity::class.java)
            .putExtra("category", NavigationDTO(1, "语文", 11, "", 1, 1))
        val activity = screen(CourseCategoryActivity::class.java, intent).get()
        val tabs = activity.binding.tabLayout
        // The tabs come from a request, so the test waits for all three rather than counting them
        // once.
        waitFor(what = "the tabs") { tabs.tabCount == 3 }
        assertEquals(listOf("全部", "阅读", "写作"), (0 until 3).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(com.pijiang.edu.R.id.tv_tab)!!.text.toString() })
        assertEquals(View.VISIBLE, activity.binding.banner.visibility)

        // "全部" lists the courses of the whole category, a sub-category tab only its own
        fun courses(position: Int): List<String> {
            activity.binding.viewPager.currentItem = position
            val page = waitFor(what = "page $position") {
                // refreshMode matching the tab position is how a tab's page is told apart from the
                // other fragments. The non-empty check waits for its load to finish.
                activity.supportFragmentManager.fragments.filterIsInstance<CategoryListFragment>().find { it.refreshMode == position && it.adapter.data.isNotEmpty() }
            }
            return page.adapter.data.map { (it as HomeCourseDetailDTO).name }
        }
        assertEquals(listOf("阅读启蒙体验课", "作文提升直播课"), courses(0))
        // Position 2 is "写作", which lists only the composition course, while "全部" lists both.
        assertEquals(listOf("作文提升直播课"), courses(2))

        // a course opens its detail page
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CategoryListFragment>().first { it.refreshMode == 2 }
        row(page.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.pijiang.edu.R.id.rv_list)!!, 0).performClick()
        // The url is h5Base plus /course/detail/ and the course id, here 102 for the course in row
        // 0.
        assertEquals(H5Navigator.h5Base + "/course/detail/102", startedBy(activity).getStringExtra("url"))
    }
}
