/*
 * Forwards selection changes to the layout's updateTabStyle, with true for the newly selected tab
 * and false for the one left.
 */
package com.renterio.study.widget

import com.google.android.material.tabs.TabLayout

/**
 * Restyles CustomTabLayout's tab titles as the selection moves.
 */
class CustomTabSelectedListener(private val tabLayout: CustomTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabLayout.updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tabLayout.updateTabStyle(tab, false)
    }

    /**
     * Reselecting keeps the style as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
