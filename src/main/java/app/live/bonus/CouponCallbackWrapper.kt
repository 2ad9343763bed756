/*
 * Passes a bound coupon on to the wrapped callback, and does nothing when the callback is null.
 */
package app.live.bonus

import com.renterio.study.data.dto.CouponBindDTO

class CouponCallbackWrapper(private val callback: ((CouponBindDTO) -> Unit)?) : (CouponBindDTO) -> Unit {
    override fun invoke(dto: CouponBindDTO) {
        if (callback != null) {
            callback.invoke(dto)
        }
    }

}
