/*
 * Drives the search screen against the seeded backend. Hot keywords load into a group of
 * TextViews, and tapping one, or typing a query and tapping search, fetches courses into the
 * RecyclerView's SearchCourseAdapter. Queries are kept as history across activity instances. The
 * helpers search, texts and shownIds work on the view binding directly, and tests poll with
 * waitFor for the network results. The result list is measured and laid out by hand before view
 * holders are looked up, because findViewHolderForAdapterPosition gives null for rows that have
 * not been laid out.
 */
package com.renterio.study.web

import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.course.adapter.SearchCourseAdapter
import com.pijiang.edu.R
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.module.search.SearchActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = freshBackend().baseUrl()
    }

    /**
     * Every child is cast to TextView, so any other kind of view in the group throws
     * ClassCastException.
     */
    private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    private fun search(activity: SearchActivity, text: String) {
        activity.binding.clEdit.setText(text)
        activity.binding.tvSearch.performClick()
    }

    private fun shownIds(activity: SearchActivity): List<Long> {
        val adapter = activity.binding.rvList.adapter as SearchCourseAdapter
        // Every adapter item is cast to HomeCourseDetailDTO; any other item type fails the cast.
        return adapter.data.map { (it as HomeCourseDetailDTO).id }
    }

    @Test
    fun aHotKeywordFindsTheSeededCoursesAndAResultOpensItsPage() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val hot = activity.binding.hotkeyContent
        waitFor(what = "the hot keywords") { hot.childCount == 3 }
        assertEquals(listOf("直播课", "数学", "英语"), texts(hot))
        assertEquals(View.VISIBLE, activity.binding.groupHot.visibility)

        // Tapping the first hot keyword (直播课) runs its search and records it in the history, as
        // the asserts below show.
        hot.getChildAt(0).performClick()
        waitFor(what = "the results") { activity.binding.tvResultCounts.text.toString() == "搜索结果：找到2个相关课程" }
        assertEquals(listOf(102L, 104L), shownIds(activity))
        assertEquals(View.VISIBLE, activity.binding.groupResult.visibility)
        assertEquals(listOf("直播课"), texts(activity.binding.searchListContent))

        val rows = activity.binding.rvList
        // measure(0, 0) passes UNSPECIFIED for both dimensions, and a 4000 px tall layout leaves
        // room for every row, so position 1 gets a holder.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        // Row 1 is course 104, per the assertion on shownIds above. Its click starts an activity
        // carrying that course page's URL.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(base + "m/course/detail/104", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun resultsComeGroupedByCourseTypeAndAMissShowsTheEmptyState() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(activity, "课")
        waitFor(what = "the results") { shownIds(activity).isNotEmpty() }
        // live courses (type 0) first, then recorded ones, each in the server's order
        assertEquals(listOf(102L, 104L, 101L), shownIds(activity))

        search(activity, "物理")
        waitFor(what = "the empty state") {
            // The empty-state text is compared whole, including its line break.
            activity.binding.stateView.findViewById<TextView>(R.id.tv_msg).text.toString() == "没有找到你想要的内容\n换个关键词试试吧"
        }
    }

    @Test
    fun anEmptyQuerySearchesNothing() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // performClick calls the listener even on a disabled view, so the asserts that follow show
        // the handler itself ignores empty text.
        assertFalse(activity.binding.tvSearch.isEnabled)
        search(activity, "")
        idle()
        assertEquals(0, activity.binding.searchListContent.childCount)
        assertEquals("", activity.binding.tvResultCounts.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theHistoryIsKeptForTheNextVisitNewestFirst() {
        val first = Robolectric.buildActivity(SearchActivity::class.java).setup()
        search(first.get(), "数学")
        // Keeps the two searches at least 5 ms apart, so entries ordered by millisecond time
        // cannot tie.
        Thread.sleep(5)
        search(first.get(), "英语")
        // The first activity is destroyed before the second is built, so the history it shows must
        // outlive the activity instance.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertEquals(listOf("英语", "数学"), texts(again.binding.searchListContent))
        again.binding.tvSearchListClear.performClick()
        assertEquals(0, again.binding.searchListContent.childCount)
    }

    @Test
    fun aPaidCoursesPriceTakesThePriceStyleToItsLastDigit() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(activity, "作文")
        waitFor(what = "the results") { shownIds(activity) == listOf(102L) }
        val rows = activity.binding.rvList
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        val price = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_price).text as Spanned
        // Takes the one TextAppearanceSpan that starts at index 1; single() fails if none or
        // several start there. Its end must equal the text's length, so the style covers through
        // the last character.
        val style = price.getSpans(0, price.length, TextAppearanceSpan::class.java).single { price.getSpanStart(it) == 1 }
        assertEquals(price.length, price.getSpanEnd(style))
    }
}
