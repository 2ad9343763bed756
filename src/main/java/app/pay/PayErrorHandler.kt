/*
 * On an API error, sets the pay activity's paid flag and replaces the screen with the error
 * message and a failure icon in the state view.
 */
package app.pay

import app.error.ApiException
import com.renterio.study.module.pay.PayActivity
import com.pijiang.edu.R

class PayErrorHandler(
    val activity: PayActivity
) : (ApiException) -> Unit {

    override fun invoke(exception: ApiException) {
        activity.paid = true
        activity.binding.stateView.showState(exception.message, R.drawable.ic_order_fail)
    }

}
