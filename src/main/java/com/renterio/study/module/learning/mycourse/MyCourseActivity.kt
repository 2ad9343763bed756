/*
 * Shows the user's courses as two tabbed pages in a view pager, each a MyCourseContainFragment
 * built with this activity's view model and a tab type. On creation the tab layout is linked to
 * the pager, and the view model loads terms only when the user is logged in.
 */
package com.renterio.study.module.learning.mycourse

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.BaseActivity
import app.course.list.EmptyTabSelectedListener
import app.course.list.MyCourseContainFragment
import app.course.list.MyCourseViewModel
import app.bootstrap.AppStore
import com.renterio.study.databinding.ActivityMyCourseBinding
import com.pijiang.edu.R

class MyCourseActivity : BaseActivity<MyCourseViewModel, ActivityMyCourseBinding>() {

    override fun usesTitleLayout() = false

    override fun getTitleText() = ""


    companion object {
        const val initialTab = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initMainBusiness()
    }

    private fun initMainBusiness() {
        binding.tabLayout.addOnTabSelectedListener(EmptyTabSelectedListener())
        val coursePagerAdapter = CoursePagerAdapter(supportFragmentManager)
        binding.viewpager.adapter = coursePagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        binding.viewpager.offscreenPageLimit = 2
        // The tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        // Signed-out users get no load request, although both pages still receive this view model.
        if (AppStore.isLoggedIn()) {
            viewModel.loadMineTerms(null, null)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_my_course

    /***我的课程的pageradapter 通过加载不同type的fragment显示不同数据的页面*/
    inner class CoursePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Position 0 maps to LIVE and any other position to LIVE_VIEW_BACK, which matches the
            // titles: position 0 is live courses and position 1 is video courses.
            val tabType: Int = when (position) {
                0 -> {
                    CourseTabType.LIVE
                }
                else -> CourseTabType.LIVE_VIEW_BACK
            }
            return MyCourseContainFragment.newInstance(viewModel, tabType)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence {
            var title = ""
            when (position) {
                1 -> {
                    title = "视频课"
                }
                else -> {
                    title = "直播课"
                }
            }

            return title
        }
    }
}
