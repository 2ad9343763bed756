/*
 * Receives the ePreLogin result and only logs it under the getui tag, adding the message on
 * failure; a null response logs null as the message.
 */
package app.push

import app.res.AppUtils
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

/**
 * ePreLogin 回调接口类。
 * @see [com.g.gysdk.GyCallBack]
 */
class PreLoginCallback : GyCallBack {
    override fun onFailed(response: GYResponse?) {
        AppUtils.logInfo("getui", "ePreLogin fail--" + response?.msg)
    }

    override fun onSuccess(response: GYResponse?) {
        AppUtils.logInfo("getui", "ePreLogin success")
    }
}
