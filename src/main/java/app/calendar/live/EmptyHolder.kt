/*
 * Renders a placeholder card from an EmptyVO. Each bind first resets the card: it restores the
 * drawable background and hides all three view groups and the bottom text button. The action code
 * then picks which group to reveal and how to style it. Because of that reset, group visibility
 * from a previous item does not carry over to a recycled holder. getChildViews returns the action
 * button and the bottom text view to the base holder.
 */
package app.calendar.live

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.renterio.study.R
import com.renterio.study.module.learning.model.EmptyVO
import com.pijiang.edu.R as EduR

import app.base.BaseViewHolder2
import app.util2.ScreenUtils

class EmptyHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(EduR.layout.learning_empty, parent, false)
) {
    override fun getChildViews(): List<View?> {
        return listOf<View?>(
            itemView.findViewById<Button>(R.id.btn_action),
            itemView.findViewById<TextView>(R.id.tv_bottom_btn)
        )
    }

    /**
     * Data that is not an EmptyVO leaves the card in its reset state with every group hidden. An
     * action outside 0 to 5 does the same, except that the content text is still filled.
     */
    override fun bind(data: Any) {
        itemView.setBackgroundResource(EduR.drawable.term_cornor_bg)
        itemView.findViewById<Group>(R.id.group1)?.visibility = View.GONE
        itemView.findViewById<Group>(R.id.group2)?.visibility = View.GONE
        itemView.findViewById<Group>(R.id.group3)?.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_bottom_btn)?.visibility = View.GONE
        if (data is EmptyVO) {
            // The content text is filled before the action is checked, so it is already set in
            // whichever group below gets revealed.
            itemView.findViewById<TextView>(R.id.tv_content1)?.text = data.displayStr
            itemView.findViewById<TextView>(R.id.tv_content2)?.text = data.displayStr
            itemView.findViewById<TextView>(R.id.tv_content3)?.text = data.displayStr
            when (data.action) {
                0 -> {
                    itemView.findViewById<Group>(R.id.group1).visibility = View.VISIBLE
                }

                // Actions 1 and 2 both reveal group2 and differ only in the label written on
                // btn_action.
                1 -> {
                    itemView.findViewById<Group>(R.id.group2).visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.btn_action)?.text = "登录/注册"
                }

                2 -> {
                    itemView.findViewById<Group>(R.id.group2).visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.btn_action)?.text = "去选课"
                }

                3 -> {
                    // Actions 3, 4 and 5 reveal group3 and replace the drawable background set
                    // above with a plain colour: white for 3 and 5, transparent for 4.
                    itemView.setBackgroundColor(Color.WHITE)
                    itemView.findViewById<Group>(R.id.group3)?.visibility = View.VISIBLE
                }

                4 -> {
                    // Action 4 also moves iv_image3 down with a 20dp top margin, which
                    // ScreenUtils.dp2px converts to pixels.
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                    itemView.findViewById<Group>(R.id.group3)?.visibility = View.VISIBLE
                    (itemView.findViewById<ImageView>(R.id.iv_image3)?.layoutParams as ConstraintLayout.LayoutParams)
                        .topMargin = ScreenUtils.dp2px(20f)
                }

                // Action 5 is the only case that also shows tv_bottom_btn and sets its label.
                5 -> {
                    itemView.setBackgroundColor(Color.WHITE)
                    itemView.findViewById<Group>(R.id.group3)?.visibility = View.VISIBLE
                    // tv_bottom_btn is made visible here and hidden again by the reset above.
                    itemView.findViewById<TextView>(R.id.tv_bottom_btn).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_bottom_btn).text = "去选课"
                }
            }
        }
    }
}
