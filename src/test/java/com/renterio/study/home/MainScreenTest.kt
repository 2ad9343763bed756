/*
 * Checks the main screen's three tabs, and that a new intent with a pageNum extra switches the
 * selected tab and page on an already running screen.
 */
package com.renterio.study.home

import android.content.Intent
import app.course.browse.HomeFragment
import app.course.list.MyCourseV2Fragment
import app.mycenter.MyCenterFragment
import com.renterio.study.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun showsThreeTabsAndSelectsTheOneAnIntentAsksFor() {
        startApp()
        val controller = openMain()
        val main = controller.get()
        // instantiateItem returns the fragment each pager position holds, so the page types can be
        // checked without swiping.
        val pages = (0 until 3).map { main.binding.viewpager.adapter!!.instantiateItem(main.binding.viewpager, it) }
        assertTrue(pages[0] is HomeFragment && pages[1] is MyCourseV2Fragment && pages[2] is MyCenterFragment)
        assertEquals(listOf("首页", "课程", "我的"), (0 until 3).map { main.binding.tabMain.getTabAt(it)!!.text.toString() })
        assertEquals(0, main.binding.tabMain.selectedTabPosition)

        // MainActivity.startWithPage on a running main screen arrives as a new intent
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("pageNum", 2))
        // Runs whatever the new intent posted on the main looper before the tab is read.
        idle()
        assertEquals(2, main.binding.tabMain.selectedTabPosition)
        // The pager follows the tab to page 2.
        assertEquals(2, main.binding.viewpager.currentItem)
        // a missing page leaves the tab as it is
        controller.newIntent(Intent(main, MainActivity::class.java))
        assertEquals(2, main.binding.tabMain.selectedTabPosition)
    }
}
