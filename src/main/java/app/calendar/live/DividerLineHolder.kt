/*
 * Inflates a plain divider line row; bind ignores its payload, so there is no per-row state.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R

class DividerLineHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.divider_line_layout, parent, false)
) {

    override fun bind(data: Any) {
    }

}
