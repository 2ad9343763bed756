/*
 * Applies loaded pay info: the pay button shows the extra amount. An amount of 0 or less forces
 * the BALANCE method and hides the method list; for example, 0.00 gives a button reading 支付¥0.00.
 */
package app.pay

import android.view.View
import androidx.lifecycle.Observer
import com.renterio.study.module.pay.PayActivity
import com.renterio.study.module.pay.PayInfoDTO

class PayInfoObserver(
    val activity: PayActivity
) : Observer<PayInfoDTO> {

    override fun onChanged(pay: PayInfoDTO) {
        if (pay.extraAmount.toDouble() <= 0) {
            activity.payMethod = "BALANCE"
            val binding = activity.binding
            binding.llPayItemContainer.visibility = View.GONE
        }
        val binding = activity.binding
        binding.btPay.text = "支付¥" + pay.extraAmount
    }
}
