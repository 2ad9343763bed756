/*
 * Stops the confirm button's loading spinner when an API call fails; the exception itself is
 * ignored.
 */
package app.account

import app.error.ApiException
import com.renterio.study.module.account.CheckSmsActivity

class CheckSmsResetAction(private val activity: CheckSmsActivity) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        activity.binding.tvConfirmBtn.stopLoading()
    }
}
