/*
 * Runs on a Timer thread and, on each tick, posts the time left before expireAt to countdownText
 * as a remaining-time text or an expired message.
 */
package app.pay

import app.res.AppUtils
import java.util.TimerTask

class CountdownTask(private val viewModel: PayViewModel, private val expireAt: Long) : TimerTask() {

    override fun run() {
        val remaining = AppUtils.remainingTime(expireAt)
        // On expiry, the shared timer is cancelled and nulled so that no further ticks run.
        val countdownText = if (remaining.outTime) {
            viewModel.countdownTimer?.cancel()
            viewModel.countdownTimer = null
            "订单已经失效"
        } else {
            "支付剩余时间${String.format("%02d", remaining.hour)}:${String.format("%02d", remaining.minute)}"
        }
        viewModel.countdownText.postValue(countdownText)
    }
}
