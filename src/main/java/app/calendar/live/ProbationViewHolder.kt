/*
 * Binds a ProbationDTO into a trial-course row with a limited-time countdown, and reports the
 * row's tv_btn text view to BaseViewHolder2 through getChildViews. Data of other types leaves the
 * row unchanged.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R.id
import com.renterio.study.data.dto.ProbationDTO
import com.renterio.study.widget.CountDownTextView
import com.pijiang.edu.R
import lib.common.util.CollectionUtils

class ProbationViewHolder(group: ViewGroup) : BaseViewHolder2(
        LayoutInflater.from(group.context).inflate(R.layout.course_probation_lay, group, false)
) {

    /**
     * Only tv_btn is reported as a child view; no other view in the layout is included.
     */
    override fun getChildViews(): MutableList<View> {
        return CollectionUtils.singletonListOf(itemView.findViewById<TextView>(id.tv_btn))
    }

    override fun bind(data: Any) {
        if (data is ProbationDTO) {
            itemView.findViewById<CountDownTextView>(id.down_time)?.prefixText = "限时: "
            itemView.findViewById<CountDownTextView>(id.down_time)
                ?.countDownTime = data.expirationTime
            // isFinished is read after the new expirationTime is set. The countdown hides when the
            // widget reports it finished for that time and shows otherwise, including on a
            // recycled row.
            itemView.findViewById<CountDownTextView>(id.down_time)?.let {
                if (it.isFinished) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                }
            }
        }

    }
}
