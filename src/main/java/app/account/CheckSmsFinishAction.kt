/*
 * Closes the SMS check screen and returns true to report the event handled.
 */
package app.account

import com.renterio.study.module.account.CheckSmsActivity

class CheckSmsFinishAction(private val activity: CheckSmsActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
