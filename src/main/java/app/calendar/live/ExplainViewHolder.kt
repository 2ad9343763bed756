/*
 * Inflates the learning_detail_explain layout as a fixed list row; bind ignores its data and
 * changes nothing.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.pijiang.edu.R

class ExplainViewHolder(group: ViewGroup) : BaseViewHolder2(
        LayoutInflater.from(group.context).inflate(R.layout.learning_detail_explain, group, false)
) {
    override fun bind(data: Any) {

    }
}
