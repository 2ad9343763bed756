/*
 * Keeps the full-screen image pager's position label and check icon in sync with the selected
 * page.
 */
package album.ui

import androidx.viewpager.widget.ViewPager
import com.renterio.study.module.learning.album.AlbumImageViewActivity

class AlbumPagerListener(private val activity: AlbumImageViewActivity) : ViewPager.OnPageChangeListener {

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  override fun onPageScrollStateChanged(state: Int) {
  }

  override fun onPageSelected(position: Int) {
    activity.currentIndex = position
    // The label counts from one. Selecting position 0 of 5 images shows "1 / 5", and a null image
    // list shows 1 as the total.
    activity.binding.tvCount.text = "${activity.currentIndex + 1} / ${activity.images?.size ?: 1}"
    activity.updateCheckIcon()
  }

}
