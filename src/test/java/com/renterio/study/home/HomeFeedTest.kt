/*
 * Drives the home tab of the main screen against the seeded test backend, checking the block
 * order, the taps that open other screens, pull-to-refresh, the empty state and retry after a
 * failed load. Each test calls startApp first, which resets the backend and logs a user in. It
 * then opens the main screen and finds its single HomeFragment. The row helper forces a layout so
 * a list position has a bound view. startedBy takes the started intents one at a time, so each tap
 * is checked right after it.
 */
package com.renterio.study.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.course.browse.HomeFragment
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.renterio.study.data.dto.NavigationDTO
import com.renterio.study.data.dto.TipDTO
import com.renterio.study.holder.view.FirstPageAppBannerLayV2
import com.renterio.study.module.course.CourseCategoryActivity
import com.renterio.study.TestServer
import com.renterio.study.module.main.MainActivity
import com.renterio.study.module.search.SearchActivity
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * single() fails the test if the fragment manager holds no HomeFragment or more than one.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun loaded(main: MainActivity): HomeFragment {
        val fragment = home(main)
        // The feed arrives after the screen opens, so this waits until the adapter holds rows.
        waitFor(what = "the home feed") { fragment.homeAdapter.data.isNotEmpty() }
        return fragment
    }

    private fun row(fragment: HomeFragment, position: Int): View {
        val list = fragment.binding.rvHome
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout; measuring at an exact 1080 by 1920 and laying
        // out runs it now, so the row at position is bound and the !! below finds a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsTheSeededBlocksAndTapsOpenTheirPages() {
        startApp()
        val main = openMain().get()
        val fragment = loaded(main)
        val items = fragment.homeAdapter.data
        // banner, categories, live strip, then each module under its title, and the footer
        assertEquals(listOf(1, 2, 9, 3, 4, 3, 5, 6, 6, 3, 7, 7, 8), items.map { it.itemType })
        assertEquals(listOf("名师体验课", "精品直播课", "全部课程"), items.mapNotNull { (it.dto as? TipDTO)?.title })
        // The state view stays hidden while the feed has rows.
        assertEquals(View.GONE, fragment.binding.stateView.visibility)

        // the first banner (highest weight) links to a page
        val banner = row(fragment, 0) as FirstPageAppBannerLayV2
        // The pager holds two banner pages; clicking its first child view should open an
        // H5Activity with the link resolved against the test server's base URL.
        assertEquals(2, banner.pager!!.adapter!!.count)
        banner.pager!!.getChildAt(0).performClick()
        // startedBy consumes the intent it returns, so later calls see only screens started by
        // later taps.
        val page = startedBy(main)
        assertEquals(H5Activity::class.java.name, page.component!!.className)
        assertEquals(TestServer.get().baseUrl() + "m/ad/new-term", page.getStringExtra("url"))

        // the search box opens the course search
        fragment.binding.searchBack.performClick()
        assertEquals(SearchActivity::class.java.name, startedBy(main).component!!.className)

        // a category icon opens its category page
        val nav = row(fragment, 1).findViewById<RecyclerView>(R.id.rv_nav)
        // Position 1 of the inner icon list is the second category icon, whose NavigationDTO extra
        // must carry categoryId 2.
        nav.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val category = startedBy(main)
        assertEquals(CourseCategoryActivity::class.java.name, category.component!!.className)
        assertEquals(2L, category.getParcelableExtra<NavigationDTO>("category")!!.categoryId)

        // a course of the list module opens its detail page
        row(fragment, 10).performClick()
        // Index 10 is the type-7 row just after the type-3 row at index 9 in the order asserted
        // above; its tap opens the course detail page under H5Navigator.h5Base.
        assertEquals(H5Navigator.h5Base + "/course/detail/103", startedBy(main).getStringExtra("url"))

        // the live strip: an ended lesson the user is enrolled in opens the live page
        val live = row(fragment, 2).findViewById<RecyclerView>(R.id.rv_live)
        // Position 0 of the live strip's own list; its action label must show the replay text
        // before its tap opens the live page.
        val ended = live.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("回放", ended.findViewById<TextView>(R.id.tv_action).text.toString())
        ended.performClick()
        assertEquals(H5Navigator.h5Base + "/live/10211", startedBy(main).getStringExtra("url"))
    }

    @Test
    fun pullToRefreshShowsWhatTheServerHasNowAndAnEmptyFeedSaysSo() {
        val server = startApp()
        val main = openMain().get()
        val fragment = loaded(main)
        // server.data() is the backend's live JSON, so removing the first seeded module changes
        // what the next home request returns.
        server.data().getAsJsonArray("homeModules").remove(0)
        // setRefreshing(true) does not notify the listener, so the private listener field is read
        // by reflection and its onRefresh is called directly, as a pull gesture would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(fragment.binding.smartRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refreshed list is recognised once no title row carries that title any more.
        waitFor(what = "the refreshed feed") { fragment.homeAdapter.data.none { (it.dto as? TipDTO)?.title == "名师体验课" } }

        // nothing at all to show: the state view says the home page is empty
        for (key in listOf("homeBanners", "homeNavigations", "homeModules", "courseCatalog")) server.data().add(key, JsonArray())
        // loadHome is called directly; the empty state appears only after its response arrives,
        // hence the wait.
        fragment.loadHome()
        waitFor(what = "the empty state") { fragment.binding.stateView.visibility == View.VISIBLE }
        assertEquals("首页暂无数据", fragment.binding.stateView.message)
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsTheFeed() {
        val server = startApp()
        // Removing the key, not emptying it, makes the home load fail; remove returns the element
        // so it can be put back later.
        val banners = server.data().remove("homeBanners")
        val main = openMain().get()
        val fragment = home(main)
        // Both the visibility and the retry label are checked, which tells the failure state apart
        // from the empty state.
        waitFor(what = "the failure state") { fragment.binding.stateView.visibility == View.VISIBLE && fragment.binding.stateView.btnMessage == "重试" }
        // A failed load leaves the adapter with no rows at all.
        assertEquals(0, fragment.homeAdapter.data.size)

        // The banners go back before the tap, so the retried request finds the seeded data.
        server.data().add("homeBanners", banners)
        fragment.binding.stateView.findViewById<View>(com.renterio.study.R.id.tv_btn).performClick()
        waitFor(what = "the feed after the retry") { fragment.homeAdapter.data.isNotEmpty() }
        // A successful retry hides the state view again.
        assertEquals(View.GONE, fragment.binding.stateView.visibility)
    }
}
