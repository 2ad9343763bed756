/*
 * Sends an error to the given callback as an ApiException, or shows a warning toast with its
 * message when no callback exists.
 */
package app.account

import app.error.ApiException
import app.res.AppUtils
import com.pijiang.edu.R

class ErrorForwarder(private val callback: ((ApiException) -> Unit)?) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (callback != null) {
            callback(it as ApiException)
        } else {
            AppUtils.showToast(R.drawable.toast_warnning, it.message)
        }
    }
}
