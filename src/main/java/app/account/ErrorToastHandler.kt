/*
 * Shows the error message as a warning toast first, then passes the error to the optional
 * callback.
 */
package app.account

import app.res.AppUtils
import com.pijiang.edu.R

class ErrorToastHandler(private val callback: ((Throwable) -> Unit)?) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, it.message)

        callback?.invoke(it)
    }
}
