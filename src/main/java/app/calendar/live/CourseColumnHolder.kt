/*
 * Shows a course column header row whose only per-row content is the column name text.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R

class CourseColumnHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.course_column_lay, parent, false)
) {

    override fun bind(data: Any) {
        when (data) {
            is String -> {
                // Only a String payload sets the name; other payloads leave the old text in place.
                itemView.findViewById<TextView>(R.id.column_name)?.text = data
            }
        }
    }

}
