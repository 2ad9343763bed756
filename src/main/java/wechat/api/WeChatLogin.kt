package wechat.api

import com.renterio.study.app.K12Application
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatLogin : LoginApi {

    private val api = WXAPIFactory.createWXAPI(
        K12Application.instance,
        "YOUR_WECHAT_APP_ID",
        true);

    init {
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun login() {
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // The auth request asks for user-info scope; state is sent as a fixed string.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "hahahellolinfeng"
        }
        api?.sendReq(req);
    }

    override fun isAvailable(): Boolean {
        // A null api is reported as not installed, so callers never receive null.
        return api?.isWXAppInstalled?: false
    }
}
