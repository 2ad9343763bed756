/*
 * A header row inflated from learning_mycourse_head with no data binding: bind ignores its
 * argument, and getChildViews returns only the more_course text view.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R.id
import com.pijiang.edu.R

class MyCourseHeadViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_mycourse_head, parent, false)
) {
    override fun bind(data: Any) {

    }

    override fun getChildViews(): List<View> {
        return listOf(itemView.findViewById<TextView>(id.more_course))
    }
}
