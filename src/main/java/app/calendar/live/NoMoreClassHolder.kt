/*
 * Inflates the "no more classes today" bottom row; bind ignores its payload.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R

class NoMoreClassHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.live_today_no_more_class_bottom_item,
        parent,
        false
    )
) {

    /**
     * The tv_go_see_other_class text view is the only child view this row lists.
     */
    override fun getChildViews(): List<View> {

        return listOf(itemView.findViewById<TextView>(R.id.tv_go_see_other_class))
    }

    override fun bind(data: Any) {
    }

}
