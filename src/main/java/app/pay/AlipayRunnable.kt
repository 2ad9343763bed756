/*
 * Runs the Alipay SDK's payV2 for an order string and posts the returned result map to the given
 * handler as a message with what = 2.
 */
package app.pay

import android.os.Handler
import android.os.Message
import app.base.StudyBaseActivity
import com.alipay.sdk.app.PayTask

class AlipayRunnable(
    val context: StudyBaseActivity,
    val orderInfo: String,
    val handler: Handler
) : Runnable {

    override fun run() {
        val alipay = PayTask(context)
        // payV2 blocks until the payment flow ends, which is why this runnable is started on its
        // own thread.
        val result: Map<String, String> = alipay.payV2(orderInfo, true)

        val msg = Message()
        msg.what = 2
        msg.obj = result
        handler.sendMessage(msg)
    }


}
