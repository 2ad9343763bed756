/*
 * Pauses banner auto-scroll while the user drags and queues a new tick once paging is idle. It
 * also mirrors the selected page onto the vpFake pager as an index within the ad count.
 */
package app.home.ui

import androidx.viewpager.widget.ViewPager
import com.renterio.study.holder.view.BannerLay

class BannerPageListener(private val banner: BannerLay) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                banner.stopAutoScroll()
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                banner.stopAutoScroll()
                banner.autoScrollHandler.sendEmptyMessageDelayed(
                    1, banner.autoScrollDelayMs.toLong()
                )
            }
        }
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        val bannerSize = banner.bannerAdapter.getAdCount()
        if (bannerSize == 0) {
            return
        }
        // BannerHandler only ever increments the main pager's index, so it can grow past the ad
        // count. For example, position 7 with 3 ads selects fake page 1.
        banner.getVpFake().currentItem = position % bannerSize
    }
}
