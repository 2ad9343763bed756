/*
 * On each animator frame, moves every packet down by its speed times the seconds since the
 * previous frame. Any packet whose top has passed the bottom of the view is reset, and then the
 * view is redrawn.
 */
package app.live.bonus

import android.animation.ValueAnimator
import com.renterio.study.module.live.bonusactivity.RedPacketView

class RedPacketAnimationUpdater(private val view: RedPacketView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val now = System.currentTimeMillis()
        // startTimeMillis is reset every frame, so elapsed covers one frame: at speed 300 and 16
        // ms, a packet drops 4.8 px.
        val elapsed = (now - view.startTimeMillis) / 1000f
        view.startTimeMillis = now
        for (packet in view.redpacketlist) {
            packet.y += packet.speed * elapsed
            if (packet.y > view.height) packet.reset(view)
        }
        view.invalidate()
    }
}
