/*
 * Confirms an exchange with the picked address. The activity's code and the address's receiveId go
 * to loadCourseCoupon. On success the result screen opens with the term and order ids and this
 * activity finishes. On failure the code goes to showExchangeResult.
 */
package app.mycenter

import android.view.View
import app.res.AppUtils
import com.renterio.study.module.mycenter.ExchangeAddressActivity
import com.renterio.study.module.mycenter.ExchangeSuccessActivity

internal class AddressConfirmListener(
    private val activity: ExchangeAddressActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val selectedAddress = activity.selectedAddress
        // Without a picked address no request is sent.
        if (selectedAddress == null) {
            AppUtils.showToast(-1, "请选择地址")
            return
        }
        val addressId = selectedAddress.receiveId.toLong()

        activity.viewModel.loadCourseCoupon(
            activity.code,
            addressId,
            { data ->
                ExchangeSuccessActivity.navigateToResult(activity, data.termId, data.orderId)
                activity.finish()
            },
            { code ->
                activity.viewModel.showExchangeResult(activity, code, null)
            },
        )
    }
}
