/*
 * Binds a MineTermCardDTO to a course card: a title with its category tag, an optional term sign,
 * a probation block for termType 2, a teacher strip and a status stamp. The top-level sections are
 * set to GONE or VISIBLE on every bind rather than left as they were, so a recycled holder does
 * not show another item's sections. Inside the probation block, enrollStatus decides whether
 * empty_lay appears. cardState chooses the empty-layout message and which of the two action views
 * shows, and it also picks the stamp.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renterio.study.R
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.holder.view.TeachersLayInCard
import com.pijiang.edu.R as EduR

import app.base.BaseViewHolder2
import app.res.setTitleWithTag
import app.util.TimeFormatter

class MyCourseHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(EduR.layout.learning_detail_mycourse, parent, false)
) {
    init {
        parent.resources
    }

    /**
     * findViewById can return null, so the list is typed List<View?>. The probation action text
     * and the empty-layout button are the views handed to the base holder.
     */
    override fun getChildViews(): List<View?> {
        return listOf<View?>(
            itemView.findViewById<TextView>(R.id.tv_probation_action),
            itemView.findViewById<Button>(R.id.btn_empty_action)
        )
    }

    override fun bind(data: Any) {
        if (data is MineTermCardDTO) {
            // The third flag passes whether termType is 2, and the fourth is always false here.
            itemView.findViewById<TextView>(R.id.tv_title)?.setTitleWithTag(
                data.name,
                data.categoryName,
                data.termType == 2,
                false
            )
            // isNullOrEmpty covers both a null and an empty termSign, and either one hides the
            // label.
            if (data.termSign.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_termsign)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tv_termsign)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_termsign)?.text = data.termSign
            }
            //试听课信息不是试听的就不展示，是试听的情况下往下判断
            itemView.findViewById<LinearLayout>(R.id.probation_lay)?.visibility = View.GONE
            // Both probation sections start hidden, so only the termType 2 branch below can reveal
            // them.
            itemView.findViewById<ConstraintLayout>(R.id.empty_lay)?.visibility = View.GONE
            if (data.termType == 2) {
                itemView.findViewById<LinearLayout>(R.id.probation_lay)?.visibility = View.VISIBLE
                // TimeFormatter builds the range from the probation start and end times, and a
                // fixed label is prefixed before it is shown.
                val strategy =
                    TimeFormatter.formatTimeRange(data.probationStartTime, data.probationEndTime)
                itemView.findViewById<TextView>(R.id.tv_probation_time)?.text = "体验期: $strategy"
                // empty_lay appears only when enrollStatus is 4; any other value keeps it hidden.
                if (data.enrollStatus == 4) {
                    itemView.findViewById<ConstraintLayout>(R.id.empty_lay)?.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.empty_lay)?.visibility = View.GONE
                }
                // cardState 3 hides the probation action and shows the empty-layout button with
                // one message. Any other state does the reverse with the other message. This runs
                // even when empty_lay is hidden.
                if (data.cardState == 3) {
                    itemView.findViewById<TextView>(R.id.tv_probation_action)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_empty_content)?.text =
                        "该课程已结课\n欢迎报名其它课程哦！"
                    itemView.findViewById<Button>(R.id.btn_empty_action)?.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_probation_action)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_empty_content)?.text =
                        "报名正式课后可继续参加课程\n等你回来学习哦！"
                    itemView.findViewById<Button>(R.id.btn_empty_action)?.visibility = View.GONE
                }
            }

            // teachers is called directly with isEmpty, so it cannot be null here. An empty list
            // hides the strip, and a non-empty list shows it and passes the list on.
            if (data.teachers.isEmpty()) {
                itemView.findViewById<TeachersLayInCard>(R.id.teachers_lay)?.visibility = View.GONE
            } else {
                itemView.findViewById<TeachersLayInCard>(R.id.teachers_lay)?.visibility = View.VISIBLE
                itemView.findViewById<TeachersLayInCard>(R.id.teachers_lay)?.setData(data.teachers)
            }

            // The stamp is shown first and the last branch hides it again, so each bind ends with
            // a definite state. cardState 16 uses stamp_end and cardState 3 uses stamp_outdate.
            itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.VISIBLE
            //根据班期状态显示印章，其它状态不显示
            if (data.cardState == 16) {
                itemView.findViewById<ImageView>(R.id.iv_cardstat)?.setImageResource(EduR.drawable.stamp_end)
            } else if (data.cardState == 3) {
                itemView.findViewById<ImageView>(R.id.iv_cardstat)?.setImageResource(EduR.drawable.stamp_outdate)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.GONE
            }
        }
    }
}
