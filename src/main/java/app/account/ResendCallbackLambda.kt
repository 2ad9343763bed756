/*
 * Ignores the passed Int and refreshes the SMS button state on the given activity.
 */
package app.account

import com.renterio.study.module.account.CheckSmsActivity

class ResendCallbackLambda(val activity: CheckSmsActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        CheckSmsActivity.refreshSmsButtonState(activity)
    }
}
