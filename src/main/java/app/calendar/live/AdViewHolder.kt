/*
 * Inflates the qr_ad layout as a list row and, on every bind, passes the row's view to JMAD.set,
 * ignoring the bound data.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.pijiang.edu.R
import common.ad.JMAD

class AdViewHolder(group: ViewGroup) : BaseViewHolder2(
        LayoutInflater.from(group.context)
                .inflate(R.layout.qr_ad, group, false)
) {
    override fun bind(data: Any) {
        JMAD.set(itemView)
    }
}
