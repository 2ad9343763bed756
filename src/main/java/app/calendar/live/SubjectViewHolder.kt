/*
 * Binds a String title into a subject row, using a fallback message when the string is empty or
 * only whitespace.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R.id
import com.pijiang.edu.R

class SubjectViewHolder(group: ViewGroup) : BaseViewHolder2(
        LayoutInflater.from(group.context).inflate(R.layout.learning_class_detail_subject, group, false)
) {

    override fun bind(data: Any) {
        // Non-String data is ignored. The lookup has no safe call, so the layout must contain
        // tv_subject_title.
        if (data is String) {
            itemView.findViewById<TextView>(id.tv_subject_title).text =
                    data.ifBlank { "后台未返回章节名" };
        }
    }
}
