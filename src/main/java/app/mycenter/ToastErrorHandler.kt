/*
 * Error handler that shows a warning toast with the exception's message, then runs the optional
 * callback.
 */
package app.mycenter

import app.res.AppUtils
import com.pijiang.edu.R

internal class ToastErrorHandler(
    private val callback: (() -> kotlin.Unit)?
) : Function1<Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, e.message)
        callback?.invoke()
    }
}
