/*
 * Shows a screen whose tab layout is bound to a view pager of order lists. onCreate installs the
 * pager adapter, keeps pages alive off screen, then links the tabs to the pager. The adapter takes
 * its page count from the tab layout's child count and gives each position a new
 * OrderListFragment.
 */
package com.renterio.study.module.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.BaseActivity
import app.tab.EmptyTabSelectedListener
import app.tab.MapViewModel
import com.renterio.study.databinding.ActivityOrderBinding
import com.pijiang.edu.R

class OrderActivity : BaseActivity<MapViewModel, ActivityOrderBinding>() {

    override fun getTitleText(): String {
        return "订单"
    }

    override fun getLayoutId2() = R.layout.activity_order

    companion object {
        const val DEFAULT_PAGE = 0

        // Opens the screen from its My-tab entry.
        fun startSelf(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, OrderActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers a tab listener of type EmptyTabSelectedListener before the tabs are linked to
        // the pager.
        binding.tabLayout.addOnTabSelectedListener(EmptyTabSelectedListener())

        val vp = binding.viewpager
        vp.adapter = OrderPagerAdapter(supportFragmentManager)
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        binding.viewpager.offscreenPageLimit = 4
        // Runs after the adapter is set, so the tabs are rebuilt from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewpager)
    }

    inner class OrderPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // The page count comes from tabLayout's child count, not from a fixed list of pages.
            return binding.tabLayout.childCount
        }

        override fun getItem(position: Int): Fragment {
            // Every position gets a new order list.
            return when (position) {
                else -> OrderListFragment()
            }
        }
    }
}
