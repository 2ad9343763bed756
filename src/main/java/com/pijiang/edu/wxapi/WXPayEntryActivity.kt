/*
 * Passes WeChat's callback intent to the SDK with this activity as handler, so pay answers reach
 * onResp, then closes without showing anything.
 */
package com.pijiang.edu.wxapi

import android.app.Activity
import android.os.Bundle
import app.pay.WechatResultHolder
import com.renterio.study.module.pay.WechatPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat answers a pay request by starting this activity (the name WeChat looks for); the answer is
 * handed to [WechatResultHolder], which the pay screen observes, and the activity closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        // Answers of any other type are dropped.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Success, failure and cancel are all forwarded; the observer tells them apart by
            // errCode, with errStr and the transaction id carried unchanged.
            WechatResultHolder.wechatPayResults.value = WechatPayResult(resp.errCode, resp.errStr, resp.transaction)
        }
    }
}
