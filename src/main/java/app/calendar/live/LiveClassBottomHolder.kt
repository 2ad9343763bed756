/*
 * Inflates a fixed bottom row for the live class list; bind ignores its payload.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R

class LiveClassBottomHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.live_class_bottom_item,
        parent,
        false
    )
) {

    override fun bind(data: Any) {
    }

}
