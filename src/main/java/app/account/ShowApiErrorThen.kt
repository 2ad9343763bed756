/*
 * Error handler that toasts the throwable's message with a warning icon, then passes the
 * throwable, cast to ApiException, to the optional callback.
 */
package app.account

import app.error.ApiException
import app.res.AppUtils
import com.pijiang.edu.R

/**
 * 显示错误提示后回调接口异常
 */
class ShowApiErrorThen(
    private val onApiError: ((ApiException) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, p1.message)
        onApiError?.invoke(p1 as ApiException)
    }
}
