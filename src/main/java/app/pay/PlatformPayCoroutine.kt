/*
 * Asks the server for payment parameters for an order and pay type, then hands them to the
 * matching channel. For Alipay, the order string goes to AlipayRunnable on a new thread, which
 * later posts message 2 to the handler. A balance payment posts its result to the handler directly
 * as message 3. WeChat gets a PayReq filled from the server data and sent through the WeChat SDK.
 * The class wraps the call as a coroutine-scope block so it can be built and launched.
 */
package app.pay

import android.os.Handler
import android.os.Message
import android.util.Log
import app.base.StudyBaseActivity
import app.error.ServerApi
import app.res.AppUtils
import app.util.awaitFlowable
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun platformPayCoroutine(
    viewModel: PayViewModel,
    orderNo: String,
    payType: String,
    context: StudyBaseActivity,
    handler: Handler) {

    // A null response makes the !! throw, so no channel is started in that case.
    val pay = ServerApi.getInstance().requestPayment(
        orderNo,
        payType,
        "APP").awaitFlowable()!!

    // Any pay type other than these three does nothing after the request.
    when (payType) {
        "ALIPAY" -> {
            // If the server returned no Alipay order string, the payment is skipped without a
            // message.
            pay.aliPayResult?.let {
                val payRunnable = AlipayRunnable(context, it,  handler)
                // A separate thread is needed because AlipayRunnable blocks while the payment
                // runs.
                val thread = Thread(payRunnable)
                thread.start()
            }
        }
        "BALANCE" -> {
            val msg2 = Message()
            msg2.what = 3
            // The balance result object goes to the handler as it is, even if null.
            msg2.obj = pay.balancePayResult
            handler.sendMessage(msg2)
        }
        "WEIXIN" -> {
            pay.wxPayAppResult?.let {
                val payReq = PayReq()
                try {
                    payReq.appId = it.appId
                    payReq.partnerId = it.partnerId
                    payReq.prepayId = it.prepayId
                    payReq.packageValue = it.packageValue
                    payReq.nonceStr = it.nonceStr
                    payReq.timeStamp = it.timeStamp
                    payReq.sign = it.sign

                    // A new API instance is created for each WeChat payment, using the app id
                    // string below.
                    val msgApi = WXAPIFactory.createWXAPI(
                        context,
                        "YOUR_WECHAT_APP_ID"
                    )
                    // Without the WeChat app installed, only a toast is shown and no request is
                    // sent.
                    if (!msgApi.isWXAppInstalled) {
                        AppUtils.showToast(-1, "微信未安装!")
                    } else {
                        msgApi.sendReq(payReq)
                    }
                } catch (e: Exception) {
                    // Any exception while filling or sending the request is only logged.
                    Log.e("PAY_GET", e.message!!)
                }
            }
        }
    }
}

/** [platformPayCoroutine] as the block that the view model's launch runs (built from Java, with no continuation). */
class PlatformPayCoroutine(
    val viewModel: PayViewModel, val orderNo: String, val payType: String, val context: StudyBaseActivity, val handler: Handler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is not used; the call simply runs in whatever coroutine launched this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = platformPayCoroutine(viewModel, orderNo, payType, context, handler)
}
