/*
 * Binds a MineTermCardDTO to a "my course" card: a labelled title, an optional term sign or
 * probation range, the teacher strip, a status stamp and a sign-up button. Each view's visibility
 * is set again on every bind, so a recycled row never keeps state from earlier data. Later steps
 * override earlier ones: the probation line replaces termSign, and cardState decides the button
 * and can hide the stamp last.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.res.setTitleWithTag as setTextWithLabel
import app.base.BaseViewHolder2
import app.util.TimeFormatter
import com.renterio.study.R
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.holder.view.TeachersLayInCard

class MineCourseHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.learning_mycourse_item,
        parent,
        false
    )
) {

    /**
     * The sign_up button is the only child view this row lists.
     */
    override fun getChildViews(): List<View> {
        return listOf(itemView.findViewById<Button>(R.id.sign_up))
    }

    override fun bind(data: Any) {
        when (data) {
            is MineTermCardDTO -> {
                // The third argument is true only for termType 2, the same type that gets the
                // probation line below.
                itemView.findViewById<TextView>(R.id.tv_title)?.setTextWithLabel(
                    data.name,
                    data.cardLabel,
                    data.termType == 2,
                    false
                )
                // A null or empty termSign hides the sign view; otherwise it shows the text.
                if (data.termSign.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_termsign)?.visibility = View.GONE
                }else{
                    itemView.findViewById<TextView>(R.id.tv_termsign)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_termsign)?.text = data.termSign
                }
                // For termType 2, the probation time range replaces any termSign text and forces
                // the view visible, even when termSign was empty.
                if (data.termType == 2){
                    val start = TimeFormatter.formatTimeRange(data.probationStartTime, data.probationEndTime)
                    itemView.findViewById<TextView>(R.id.tv_termsign)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_termsign)?.text = "体验期: $start"
                }
                val teachers = data.teachers
                // An empty teachers list hides the teacher strip; otherwise the whole list goes to
                // TeachersLayInCard.setData.
                if (teachers.isEmpty()) {
                    itemView.findViewById<TeachersLayInCard>(R.id.teachers_lay)?.visibility = View.GONE
                } else {
                    itemView.findViewById<TeachersLayInCard>(R.id.teachers_lay)?.visibility = View.VISIBLE
                    itemView.findViewById<TeachersLayInCard>(R.id.teachers_lay)?.setData(teachers)
                }
                // The stamp starts hidden on every bind, so only the termStatus check below can
                // show it.
                itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.GONE
                // Only termStatus 3 can show a stamp: termType 0 shows stamp_end, 1 shows
                // stamp_outdate, and any other type leaves it hidden.
                if (data.termStatus == 3) {
                    when (data.termType) {
                        0 -> {
                            itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.iv_cardstat)?.setImageResource(R.drawable.stamp_end)
                        }
                        1 -> {
                            itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.iv_cardstat)?.setImageResource(R.drawable.stamp_outdate)
                        }
                        else -> { }
                    }
                }else{
                    itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.GONE
                    itemView.findViewById<Button>(R.id.sign_up)?.visibility = View.VISIBLE
                }
                // Whatever the branches above did, the button is hidden here; only cardState 16 or
                // 13 below makes it visible.
                itemView.findViewById<Button>(R.id.sign_up)?.visibility = View.GONE
                // Both cardState 16 and 13 show the button with their own text and hide the stamp.
                // So termStatus 3, termType 0 and cardState 16 ends with no stamp and a visible
                // button.
                if (data.cardState == 16){
                    itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.GONE
                    itemView.findViewById<Button>(R.id.sign_up)?.visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.sign_up)?.text = "体验结束，报名正式课"
                }else if (data.cardState == 13){
                    itemView.findViewById<ImageView>(R.id.iv_cardstat)?.visibility = View.GONE
                    itemView.findViewById<Button>(R.id.sign_up)?.visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.sign_up)?.text = "权益包已到期，请重新购买课程"
                }
            }
        }
    }

}
