/*
 * Shows the throwable's message in a warning toast and forwards the message string to the optional
 * onError callback.
 */
package app.account

import app.res.AppUtils
import com.pijiang.edu.R

/**
 * 错误处理器
 */
class ShowErrorThenNext(
    private val onError: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, p1.message)
        onError?.invoke(p1.message)
    }
}
