/*
 * Forwards the coupon-binding result from the server to the owning handler's fragment for display.
 */
package app.live.bonus

import com.renterio.study.data.dto.CouponBindDTO
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment

class BonusCouponBindHandler(
    private val parent: BonusStartHandler
) : (CouponBindDTO) -> Unit {

    override fun invoke(dto: CouponBindDTO) {
        parent.fragment.showCouponResult(dto)
    }
}
