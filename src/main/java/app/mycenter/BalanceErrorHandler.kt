/*
 * Shows the message of a failed balance request as a toast.
 */
package app.mycenter

import app.res.AppUtils

object BalanceErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        AppUtils.showToast(error.message)
    }
}
