/*
 * Collapses a generic divider row when it is bound with a DividerVO.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R

class DividerHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.divider_any_layout, parent, false)
) {

    override fun bind(data: Any) {
        when (data) {
            is DividerVO -> {
                (itemView.layoutParams).run {
                    // Height is set to 0 whatever the DividerVO's own height, color or type, so
                    // the row takes no vertical space.
                    height = 0
                }
                // Color int 0 is fully transparent, so the background is cleared.
                itemView.setBackgroundColor(0)
            }
        }
    }
}
