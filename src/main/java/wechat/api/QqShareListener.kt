/*
 * Success is ignored, an error shows its message only when it is non-null, and cancellation shows
 * a toast.
 */
package wechat.api

import app.res.AppUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QqShareListener : IUiListener {
    override fun onComplete(result: Any?) {
    }

    override fun onError(error: UiError?) {
        error?.let {
            AppUtils.showErrorMessage(error.errorMessage)
        }
    }

    override fun onCancel() {
        AppUtils.showToast(-1, "已取消")
    }
}
