/*
 * ViewPager2 adapter that hands out the given, already-built fragments by position; the page count
 * is the list's size, so positions must line up with the tab titles.
 */
package app.mine.cache

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The two tabs of the cache screen. */
class CachePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
