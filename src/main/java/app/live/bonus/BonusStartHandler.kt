/*
 * Runs with a Boolean flag: true binds the current bonus's coupon on the server, and false clears
 * the shown result. On success the coupon reaches BonusCouponBindHandler through
 * CouponCallbackWrapper and is shown. On failure ErrorCallbackWrapper runs BonusResetAction, which
 * shows null.
 */
package app.live.bonus

import app.error.ServerApi
import app.util.subscribeResult
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment

class BonusStartHandler(
    val fragment: BonusActivityFragment
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        if (flag) {
            val vm = fragment.bonusActivityViewModel
            val onCouponBound = BonusCouponBindHandler(this)
            val onReset = BonusResetAction(this)

            val dto = vm.bonusLiveData.value
            val bonusId = dto?.bonusId
            // A null activity, a null id or an id of 0 sends no request and clears the result at
            // once.
            if (bonusId != null && bonusId != 0L) {
                val api = ServerApi.getApi()
                val observable = api.bindCoupon(bonusId)
                observable.subscribeResult(ErrorCallbackWrapper(onReset), callback = CouponCallbackWrapper(onCouponBound))
            } else {
                onReset()
            }
        } else {
            fragment.showCouponResult(null)
        }
    }
}
