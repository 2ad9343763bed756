/*
 * Stops the confirm button's loading spinner after an API failure; the exception's details are not
 * used.
 */
package app.account

import app.error.ApiException
import com.renterio.study.module.account.CheckSmsActivity

class CheckSmsResetHandler(private val activity: CheckSmsActivity) : Function1<ApiException, Unit> {
    override fun invoke(it: ApiException) {
        activity.binding.tvConfirmBtn.stopLoading()
    }
}
