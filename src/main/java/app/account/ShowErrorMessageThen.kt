/*
 * Toasts the error message with a warning icon, then gives that same message, possibly null, to
 * the optional callback.
 */
package app.account

import app.res.AppUtils
import com.pijiang.edu.R

/**
 * 错误信息处理器 (返回字符串)
 */
class ShowErrorMessageThen(
    private val onError: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, p1.message)
        onError?.invoke(p1.message)
    }
}
