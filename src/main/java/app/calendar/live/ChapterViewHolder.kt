/*
 * Binds a LessonDTO into a chapter header row. The label reads 第, then the lesson's localPosition
 * converted by ChineseNumerals.toStr, then 章 and a space, then the lesson name.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import app.util.ChineseNumerals
import com.renterio.study.R.id
import com.renterio.study.data.dto.LessonDTO
import com.pijiang.edu.R

class ChapterViewHolder(group: ViewGroup) : BaseViewHolder2(
        LayoutInflater.from(group.context)
                .inflate(R.layout.learning_detail_chapter, group, false)
) {

    override fun bind(data: Any) {
        if (data is LessonDTO) {
            // localPosition is passed to toStr as a decimal string, so 3 is sent as "3". Data of
            // any other type leaves the label as it was.
            itemView.findViewById<TextView>(id.column_name)?.let { tv ->
                tv.text = StringBuilder().append("第")
                        .append(ChineseNumerals.toStr(data.localPosition.toString()))
                        .append("章 ")
                        .append(data.name)
                        .toString()
            }
        }
    }
}
