/*
 * Stateless error handler that only shows the throwable's message in a warning toast.
 */
package app.account

import app.res.AppUtils
import com.pijiang.edu.R

/**
 * 显示错误提示
 */
object ShowToastError : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, p1.message)
    }
}
