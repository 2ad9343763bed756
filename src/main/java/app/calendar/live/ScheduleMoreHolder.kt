/*
 * Inflates a fixed "schedule more" row; bind ignores its payload.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R

class ScheduleMoreHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_schedule_more, parent, false)
) {

    override fun bind(data: Any) {}
}
