/*
 * Supplies a list row inflated from course_more_lay for CourseSelectionDTO data; binding only
 * checks that type and writes nothing into the views.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.data.dto.CourseSelectionDTO
import com.pijiang.edu.R

class CourseMoreHolder(parent: ViewGroup) :
    BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.course_more_lay, parent, false)) {
    override fun bind(data: Any) {
        if (data is CourseSelectionDTO) {
            val dto = data
        }
    }
}
