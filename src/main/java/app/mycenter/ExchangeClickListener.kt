/*
 * Submits the code typed on the exchange screen. An empty entry gets a toast. Otherwise the code
 * goes to loadCourseCoupon with address id 0; success opens the result screen without finishing
 * this one, and failure passes both codes to showExchangeResult.
 */
package app.mycenter

import android.view.View
import com.renterio.study.databinding.ActivityExchangeBinding
import com.renterio.study.module.mycenter.ExchangeActivity
import com.renterio.study.module.mycenter.ExchangeSuccessActivity
import app.res.AppUtils

internal class ExchangeClickListener(
    private val activity: ExchangeActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding as ActivityExchangeBinding
        val exchangeCode = binding.etCode.text.toString()
        // Only an empty string is rejected; whitespace passes.
        if (exchangeCode.length == 0) {
            AppUtils.showToast(-1, "请输入兑换码")
            return
        }

        activity.viewModel.loadCourseCoupon(
            exchangeCode,
            0L,
            { data ->
                ExchangeSuccessActivity.navigateToResult(activity, data.termId, data.orderId)
            },
            { code ->
                activity.viewModel.showExchangeResult(activity, code, exchangeCode)
            },
        )
    }
}
