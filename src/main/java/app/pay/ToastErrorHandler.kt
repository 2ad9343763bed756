/*
 * Error handler that shows an API exception's message in a warning toast. The shared instance is
 * exposed as a static field, so Java callers can reuse one object.
 */
package app.pay

import app.error.ApiException
import app.res.AppUtils
import com.pijiang.edu.R

class ToastErrorHandler : (ApiException) -> Unit {
    override fun invoke(ex: ApiException) {
        AppUtils.showToast(R.drawable.toast_warnning, ex.message)
    }

    companion object {
        @JvmField val instance = ToastErrorHandler()
    }
}
