package wechat.api

import com.renterio.study.app.K12Application
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

class WeChatLogin : LoginApi {

    companion object {
        /** The state of the last authorization request; WeChat's answer must carry it back. */
        @JvmStatic
        var pendingState: String? = null

        /** A fresh random state for an authorization request, kept as [pendingState]. */
        @JvmStatic
        fun newState() = UUID.randomUUID().toString().also { pendingState = it }
    }

    private val api = WXAPIFactory.createWXAPI(
        K12Application.instance,
        "YOUR_WECHAT_APP_ID",
        true);

    init {
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun login() {
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // The auth request asks for user-info scope; state is a fresh random value.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = newState()
        }
        api?.sendReq(req);
    }

    override fun isAvailable(): Boolean {
        // A null api is reported as not installed, so callers never receive null.
        return api?.isWXAppInstalled?: false
    }
}
