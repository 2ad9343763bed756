/*
 * Serves a fixed list of fragments to a pager, one page per list entry in list order.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page's fragment reach the resumed
 * state.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BannerPagerAdapter(fragmentManager: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Positions past the third, such as 3, get a null title, not an exception.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // The words under the tab icons, in page order: home, courses, mine.
        return arrayOf("首页", "课程", "我的").getOrNull(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
