/*
 * Pauses V2 first-page banner auto-scroll while the user drags. Once paging is idle, it calls
 * stopAutoScroll and then queues one what-1 message on the banner's autoScrollHandler after
 * autoScrollDelayMs.
 */
package app.home.ui

import androidx.viewpager.widget.ViewPager
import com.renterio.study.holder.view.FirstPageAppBannerLayV2

class FirstPageBannerV2PageListener(private val bannerV2: FirstPageAppBannerLayV2) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                bannerV2.stopAutoScroll()
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                bannerV2.stopAutoScroll()
                bannerV2.autoScrollHandler.sendEmptyMessageDelayed(
                    1, bannerV2.autoScrollDelayMs.toLong()
                )
            }
        }
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    /**
     * Wrapping is done in FirstPageBannerV2Handler, so selection needs no index mapping here.
     */
    override fun onPageSelected(position: Int) {
    }
}
