/*
 * Pauses first-page banner auto-scroll while the user drags. Once paging is idle, it calls
 * stopAutoScroll and then queues one what-1 message on the banner's autoScrollHandler after
 * autoScrollDelayMs.
 */
package app.home.ui

import androidx.viewpager.widget.ViewPager
import com.renterio.study.holder.view.FirstPageAppBannerLay

class FirstPageBannerPageListener(private val bannerLay: FirstPageAppBannerLay) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                bannerLay.stopAutoScroll()
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                bannerLay.stopAutoScroll()
                bannerLay.autoScrollHandler.sendEmptyMessageDelayed(
                    1, bannerLay.autoScrollDelayMs.toLong()
                )
            }
        }
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    /**
     * Wrapping is done in FirstPageBannerHandler, so selection needs no index mapping here.
     */
    override fun onPageSelected(position: Int) {
    }
}
