/*
 * Binds a String item to the course_name text of the inflated course-title row; any other data
 * type leaves the row unchanged.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.renterio.study.R.id
import com.pijiang.edu.R

class CourseTitleViewHolder(paper: ViewGroup) : app.base.BaseViewHolder2(LayoutInflater.from(paper.context).inflate(R.layout.learning_home_work_course_title, paper, false)) {
    override fun bind(data: Any) {
        if (data is String) {
            itemView.findViewById<TextView?>(id.course_name)?.text = data
        }
    }
}
