/*
 * Replaces the credit adapter's items with a mutable copy of each emitted list, then redraws every
 * row.
 */
package app.mycenter

import app.base.ListItem
import com.renterio.study.module.mycenter.CreditActivity

internal class CreditListObserver<T>(private val activity: CreditActivity) : androidx.lifecycle.Observer<T> {
    override fun onChanged(o: T) {
        o as List<ListItem>
        activity.adapter.items = o.toMutableList()
        activity.adapter.notifyDataSetChanged()
    }
}
