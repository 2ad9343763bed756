/*
 * Handles the final pay result. A failure shows an inform dialog telling the user to restart the
 * app to check the order. A success shows a toast, opens the order result page for the activity's
 * order id, and finishes the activity.
 */
package app.pay

import app.dialog.InformDialog
import app.res.AppUtils
import app.webview.share.H5Navigator
import com.renterio.study.module.pay.PayActivity
import com.pijiang.edu.R

class PayResultCallback(
    val activity: PayActivity
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        activity.hideLoading()
        if (!success) {
            activity.hideLoading()
            InformDialog(
                activity, "支付失败",
                "若您已支付成功，可以重启APP再次查看订单结果。",
                true).show()
        } else {
            AppUtils.showToast(R.drawable.toast_success, "支付成功")
            H5Navigator.open(activity, "/order/result?out_trade_no=%s", activity.orderId)
            activity.finish()
        }
    }

}
