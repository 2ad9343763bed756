/*
 * Shows whole seconds left on the skip label, rounded up, and navigates away when finished.
 */
package app.launch

import android.os.CountDownTimer
import com.renterio.study.module.welcome.WelcomeActivity

internal class SkipCountDownTimer(private val activity: WelcomeActivity, total: Long, interval: Long) : CountDownTimer(total, interval) {
    override fun onFinish() = activity.navigateAway()

    override fun onTick(millisUntilFinished: Long) {
        // For example, 2400 ms becomes 2.4, which rounds up to 3.
        val remaining = Math.ceil((millisUntilFinished / 1000.0f).toDouble()).toFloat().toInt()
        activity.timeText.text = "跳过" + remaining + 's'
    }
}
