package com.pijiang.edu.wxapi

import android.app.Activity
import android.os.Bundle
import app.model.holder.LabelHolder
import app.util2.EventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.api.WeChatLogin

/**
 * WeChat answers an authorization request (SendAuth) by starting this activity (the name WeChat looks for);
 * a granted code whose state is the one the request sent is posted as a sticky [LabelHolder], which the login,
 * settings and web screens take, and the activity closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()
            && resp.state != null && resp.state == WeChatLogin.pendingState) {
            WeChatLogin.pendingState = null
            EventBus.postSticky(LabelHolder(resp.code))
        }
    }
}
