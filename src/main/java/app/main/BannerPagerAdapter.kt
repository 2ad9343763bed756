package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the current fragment is resumed; the others are held at started.
 */
class BannerPagerAdapter(fragmentManager: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Position must be within fragments, or the list access throws.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Every page reports the same title.
        return "111"
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
