/*
 * Shows a fixed unbind-failed warning toast for any ApiException and ignores the exception's
 * message.
 */
package app.mycenter

import app.error.ApiException
import app.res.AppUtils
import com.pijiang.edu.R

object UnbindErrorHandler : Function1<ApiException, Unit> {
    override fun invoke(error: ApiException) {
        AppUtils.showIconToast(R.drawable.toast_warnning, "解绑失败！")
    }
}
