/*
 * Inflates a thick course divider row; bind ignores its payload, so every row looks the same.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R

class CourseDividerHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.course_divider_fat, parent, false)
) {

    override fun bind(data: Any) {}
}
