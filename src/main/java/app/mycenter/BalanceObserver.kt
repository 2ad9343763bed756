/*
 * Writes each observed value, through toString, into the activity's tvBlance balance text view.
 */
package app.mycenter

import com.renterio.study.module.mycenter.BalanceActivity

class BalanceObserver<T>(private val activity: BalanceActivity) : androidx.lifecycle.Observer<T> {
    override fun onChanged(t: T) {
        activity.binding.tvBlance.text = t.toString()
    }
}
