/*
 * Shows the entry view only while the last guide page is selected.
 */
package app.guide

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.renterio.study.module.guide.GuideActivity

class GuidePageChangeListener(private val activity: GuideActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // With three pages, position 2 reaches 2 and shows the entry; with no pages, the bound is
        // -1, so any position shows it.
        if (position >= activity.pages.size - 1) {
            activity.binding.tvEntry.visibility = View.VISIBLE
        } else {
            activity.binding.tvEntry.visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
