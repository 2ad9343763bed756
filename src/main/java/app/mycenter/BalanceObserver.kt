package app.mycenter

import com.renterio.study.module.mycenter.BalanceActivity

/**
 * Shows the balance string from the observed value.
 */
class BalanceObserver<T>(private val activity: BalanceActivity) : n1.p.r<T> {
    override fun c(t: T) {
        activity.binding.tvBlance.text = t.toString()
    }
}
