/*
 * Renders one credit record row from an IntegralRecordVO: the signed score, the task description
 * and the record time. Other payload types are ignored.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.res.AppUtils
import app.base.BaseViewHolder2
import com.renterio.study.R
import com.renterio.study.data.dto.IntegralRecordVO

class CreditHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.credit_item,
        parent,
        false
    )
) {

    override fun bind(data: Any) {
        when (data) {
            is IntegralRecordVO -> {
                // Positive scores get an explicit plus sign, so 5 shows "+5"; zero shows "0" and
                // -3 shows "-3", keeping its own minus sign.
                itemView.findViewById<TextView>(R.id.credit_score)?.text = if (data.score > 0) {
                    "+${data.score}"
                } else {
                    "${data.score}"
                }

                itemView.findViewById<TextView>(R.id.credit_name)?.text = data.taskDesc

                // recordTime goes to AppUtils.formatTime with a year-month-day, 24-hour seconds
                // pattern.
                itemView.findViewById<TextView>(R.id.credit_time)?.text = AppUtils.formatTime(data.recordTime, "yyyy-MM-dd HH:mm:ss")

            }
        }
    }
}
