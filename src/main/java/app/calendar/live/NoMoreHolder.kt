/*
 * Shows an end-of-list row whose message text comes from a String payload.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R

class NoMoreHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_no_more, parent, false)
) {

    override fun bind(data: Any) {
        when (data) {
            is String -> {
                // Payloads that are not a String leave the layout's existing text unchanged.
                itemView.findViewById<TextView>(R.id.tv_content)?.text = data
            }
        }
    }
}
