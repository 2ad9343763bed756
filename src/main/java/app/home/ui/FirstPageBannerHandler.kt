/*
 * Auto-scrolls the first-page banner. Each message with what 1 moves the pager to the next page,
 * wrapping to 0 after the last, then queues itself again after autoScrollDelayMs. An empty adapter
 * makes it return before queuing again, which ends the loop.
 */
package app.home.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.renterio.study.holder.view.FirstPageAppBannerLay

class FirstPageBannerHandler(private val bannerLay: FirstPageAppBannerLay, looper: Looper) :
    Handler(looper) {

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            1 -> {
                bannerLay.pager?.let {
                    if (it.adapter?.count==0) return
                    // Wrap around to the first page after the last one
                    val index = (it.currentItem + 1).run {
                        // For example, with 4 pages and page 3 showing, 4 is not below 4, so the
                        // pager wraps to 0.
                        if (this >= it.adapter?.count?:0) 0 else this
                    }
                    it.currentItem = index
                }
                this.sendEmptyMessageDelayed(1, bannerLay.autoScrollDelayMs.toLong())
            }
            else -> {
                // do nothing.
            }
        }
    }
}
