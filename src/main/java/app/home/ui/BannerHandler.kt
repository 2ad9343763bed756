/*
 * Drives banner auto-scroll. Each message with what 1 moves the pager forward one page and queues
 * the next such message after autoScrollDelayMs, so a single message keeps the loop running.
 */
package app.home.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.renterio.study.holder.view.BannerLay

class BannerHandler(private val banner: BannerLay, looper: Looper) :
    Handler(looper) {

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            1 -> {
                banner.bannerPager?.let {
                    it.currentItem = it.currentItem + 1
                }
                this.sendEmptyMessageDelayed(1, banner.autoScrollDelayMs.toLong())
            }
            else -> {
                // do nothing.
            }
        }
    }
}
