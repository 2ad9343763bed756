/*
 * Shows each countdown string on the pay screen. When the string equals the expired-order text, it
 * opens a notice dialog whose button callback finishes the pay activity.
 */
package app.pay

import androidx.lifecycle.Observer
import app.dialog.AlertDialogBuilder
import com.renterio.study.module.pay.PayActivity

class PayCountdownObserver(
    val activity: PayActivity
) : Observer<String> {

    override fun onChanged(t: String) {
        activity.binding.tvCountdown.text=t
        // Only this exact text ('订单已经失效', order expired) triggers the dialog; any other value just
        // updates the label.
        if(t == "订单已经失效"){
            // The dialog is skipped once the activity is finishing or destroyed, because its
            // fragment manager can no longer show dialogs reliably.
            if(!activity.isDestroyed && !activity.isFinishing) {
                val paymentTitle = "订单超时未支付\n已取消订单"
                val paymentOptions = "重新下单"
                val dialog = AlertDialogBuilder.buildDialog(
                    true,
                    null,
                    paymentTitle,
                    paymentOptions,
                    "知道了",
                    null,
                    null,
                    ClosePayAction(activity)
                )
                dialog.show(activity.supportFragmentManager, "INVALID DIALOG")
            }
        }
    }
}
