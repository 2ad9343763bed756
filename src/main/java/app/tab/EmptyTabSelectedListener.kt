/*
 * Tab listener whose three callbacks do nothing, for code that needs a listener instance without
 * any reaction.
 */
package app.tab

import com.google.android.material.tabs.TabLayout

class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
