/*
 * Shows an outline header whose bind writes an Int lesson count into tv_count; non-Int data leaves
 * the text unchanged.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.renterio.study.R
import com.pijiang.edu.R as EduR

import app.base.BaseViewHolder2

class OutlineHolder(parent: ViewGroup) :
    BaseViewHolder2(LayoutInflater.from(parent.context).inflate(EduR.layout.learning_detail_outline, parent, false)) {
    override fun bind(data: Any) {
        if (data is Int) {
            // For data 12, the text reads "(12讲)".
            itemView.findViewById<TextView>(R.id.tv_count)?.text = "($data" + "讲)"
        }
    }
}
