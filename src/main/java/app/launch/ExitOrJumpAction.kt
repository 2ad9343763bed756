/*
 * Either finishes the welcome activity or starts its countdown with zero delay.
 */
package app.launch

import com.renterio.study.module.welcome.WelcomeActivity

internal class ExitOrJumpAction(private val activity: WelcomeActivity, private val finishSelf: Boolean) : () -> Unit {
    override fun invoke() {
        if (finishSelf) {
            activity.finish()
        } else {
            activity.startCountdown(0L)
        }
    }
}
