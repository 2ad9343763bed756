/*
 * Logs GY SDK callbacks under the getui tag. Once init succeeds and no user is logged in, it
 * starts ePreLogin with a 3000 timeout and sends the result to PreLoginCallback.
 */
package app.push

import android.content.Context
import app.bootstrap.AppStore
import app.res.AppUtils
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyMessageReceiver

class GyPushReceiver : GyMessageReceiver(){
    override fun onError(context: Context?, response: GYResponse?) {
        AppUtils.logWarn("getui", "onError: "+response?.msg)
    }

    override fun onGyUidReceived(context: Context?, uid: String?) {
        AppUtils.logInfo("getui", "onGyUidReceived: $uid")
    }

    override fun onInit(context: Context?, isInit: Boolean) {
        AppUtils.logWarn("getui", "onInit: $isInit")
        // A failed init or an existing login skips pre-login.
        if (isInit && !AppStore.isLoggedIn()) {
            //未登录时提前调用 ePreLogin 预取号
            GYManager.getInstance().ePreLogin(3000, PreLoginCallback())
        }
    }
}
