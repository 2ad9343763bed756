/*
 * Suspends on the order-status request and passes whether it succeeded to a Boolean callback. The
 * wrapper function packages this call as a coroutine-scope block so it can be launched.
 */
package app.pay

import app.error.ServerApi
import app.util.awaitFlowable
import kotlinx.coroutines.CoroutineScope

/**
 * 查询订单支付状态，并把结果交给回调
 */
suspend fun checkOrderStatusCoroutine(orderNo: String, outTradeNo: String?, callback: (Boolean) -> Unit) {
    val res = ServerApi.getInstance().getOrderStatus(orderNo, outTradeNo).awaitFlowable()
    // A null response makes this line throw, so the callback is not called in that case.
    val success: Boolean = res?.success()!!
    callback(success)
}

/** [checkOrderStatusCoroutine] as the block that the view model's launch runs. */
fun CheckOrderStatusCoroutine(orderNo: String, outTradeNo: String?, callback: (Boolean) -> Unit): suspend CoroutineScope.() -> Unit =
    { checkOrderStatusCoroutine(orderNo, outTradeNo, callback) }
