/*
 * Timer that leaves the welcome screen through navigateAway when it finishes; its ticks do
 * nothing.
 */
package app.launch

import android.os.CountDownTimer
import com.renterio.study.module.welcome.WelcomeActivity

internal class AdCountDownTimer(private val activity: WelcomeActivity, delay: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() = activity.navigateAway()

    override fun onTick(millisUntilFinished: Long) {
    }
}
