/*
 * Clears the coupon result shown by the owning handler's fragment by passing it null.
 */
package app.live.bonus

import com.renterio.study.module.live.bonusactivity.BonusActivityFragment

class BonusResetAction(
    private val parent: BonusStartHandler
) : () -> Unit {

    override fun invoke() {
        parent.fragment.showCouponResult(null)
    }
}
