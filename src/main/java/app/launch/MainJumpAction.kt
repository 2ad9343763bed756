/*
 * Starts the welcome countdown with no delay.
 */
package app.launch

import com.renterio.study.module.welcome.WelcomeActivity

internal class MainJumpAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.startCountdown(0L)
    }
}
