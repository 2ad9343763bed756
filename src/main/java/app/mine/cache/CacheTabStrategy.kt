/*
 * Tab configuration for the cache screen's TabLayoutMediator: each tab gets an inflated custom
 * view whose title comes from titles by position, and only position 0 starts with its indicator
 * visible.
 */
package app.mine.cache

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.edu.pijiang.MineCacheActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pijiang.edu.R

/** Each tab shows its title over an indicator bar, the first one's shown. */
class CacheTabStrategy(private val activity: MineCacheActivity, private val titles: List<String>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Inflated without a parent, because the tab takes it as its custom view below; titles
        // must have an entry for every position or the lookup throws.
        val view = LayoutInflater.from(activity).inflate(R.layout.tab_cache, null)
        view.findViewById<TextView>(R.id.tabTitle).text = titles[position]
        view.findViewById<TextView>(R.id.indicatrix).visibility = if (position == 0) View.VISIBLE else View.GONE
        tab.customView = view
    }
}
