/*
 * Implements every tab callback with an empty body, so registering it reacts to no tab selection
 * changes.
 */
package app.learning.detail

import com.google.android.material.tabs.TabLayout

class EmptyTabListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(p0: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }


}
