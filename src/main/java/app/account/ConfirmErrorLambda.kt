/*
 * On a confirm failure, resets the SMS check screen's confirm button and ignores the error itself.
 */
package app.account

import com.renterio.study.module.account.CheckSmsActivity

class ConfirmErrorLambda(val activity: CheckSmsActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.binding.tvConfirmBtn.reset()
    }
}
