/*
 * Error callback for the SMS check screen: on any ApiException it only ends the confirm button's
 * waiting state.
 */
package app.account

import app.error.ApiException
import com.renterio.study.module.account.CheckSmsActivity

class CheckSmsApiErrorHandler(
    private val activity: CheckSmsActivity
) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        activity.binding.tvConfirmBtn.stopWaiting()
    }
}
