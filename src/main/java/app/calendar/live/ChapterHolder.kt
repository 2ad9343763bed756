/*
 * Inflates a chapter row into the given parent, and on bind writes a String item into its
 * course_chapter_name text view; a non-String item leaves the row unchanged.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.renterio.study.R
import com.pijiang.edu.R as EduR

import app.base.BaseViewHolder2

class ChapterHolder(var parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        EduR.layout.learning_home_work_course_chapter_item,
        parent,
        false
    )
) {
    override fun bind(data: Any) {
        if (data is String) {
            itemView.findViewById<TextView>(R.id.course_chapter_name)?.text = data
        }
    }
}
