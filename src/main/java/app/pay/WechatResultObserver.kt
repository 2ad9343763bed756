/*
 * Reacts to WeChat pay results. errCode 0 starts trade verification through PayActivity, -2 is
 * ignored, and any other code shows a failure toast.
 */
package app.pay

import androidx.lifecycle.Observer
import app.res.AppUtils
import com.renterio.study.module.pay.PayActivity
import com.renterio.study.module.pay.WechatPayResult
import com.pijiang.edu.R

class WechatResultObserver(
    val activity: PayActivity
) : Observer<WechatPayResult?> {

    override fun onChanged(result: WechatPayResult?) {
        // Null values, such as an empty initial state, are ignored.
        result ?: return
        if (result.errCode == 0) {
            // 支付成功，验证订单
            PayActivity.verifyTradeNo(activity, null)
        } else if (result.errCode != -2) {
            //支付失败 取消支付 是 -2
            AppUtils.showToast(R.drawable.toast_warnning, "支付失败")
        }
    }
}
