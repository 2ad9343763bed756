/*
 * Shows one paper row. bind sets the paper name, then sets up the submit TextView from the paper's
 * status code: whether it is enabled, its label, its color and its trailing arrow drawable. It
 * also shows or hides a correction badge. getSubmitText gives the label for statuses 0 and 1,
 * based on the binding type. getChildViews hands that same submit view to the base holder. The
 * badge is hidden at the start of every bind, so only statuses 5 and 7 end up showing it.
 */
package app.calendar.live

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.AppUtils
import com.renterio.study.R.id
import com.renterio.study.app.K12Application
import com.renterio.study.data.dto.PaperInfoDTO
import com.pijiang.edu.R

class PaperItemViewHolder(val parent: ViewGroup) : app.base.BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.learning_home_work_course_item, parent, false)) {
    /**
     * Exposes only the submit TextView to the base holder, the one view whose state bind changes
     * for each status.
     */
    override fun getChildViews(): List<View> {
        return listOf<View>(itemView.findViewById<TextView>(id.tv_submit))
    }

    override fun bind(data: Any) {
        // This reset runs before any type check because holders are reused. Without it, a badge
        // from a status 5 or 7 row would stay on a later row. Data that is not a PaperInfoDTO
        // still gets this reset.
        itemView.findViewById<ImageView?>(id.iv_correction_icon)?.visibility = View.GONE
        if (data is PaperInfoDTO) {
            itemView.findViewById<TextView>(id.tv_chapter_name).text = data.paperName

            var paperStatus = data.paperStatus
            AppUtils.log("status", "status:" + paperStatus)
            // Each branch sets every button property it uses. A status with no branch, for example
            // 8, leaves the text, color, enabled state and drawable as the last bind left them.
            if (paperStatus == 0) {
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = true
                itemView.findViewById<TextView>(id.tv_submit).text = getSubmitText(data)
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#025DFE"))
                // Despite the variable name, setCompoundDrawablesWithIntrinsicBounds puts this
                // drawable in the right (end) slot, after the text.
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_red);
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
            } else if(paperStatus == 5){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = true
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_grey);
                itemView.findViewById<TextView>(id.tv_submit).text = "作业报告"
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#5C5B5B"))
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);

                itemView.findViewById<ImageView?>(id.iv_correction_icon)?.visibility = View.VISIBLE
                itemView.findViewById<ImageView?>(id.iv_correction_icon)?.setImageResource(R.drawable.child_unit_cart_to_correction)
            }else if(paperStatus == 1){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = false
                itemView.findViewById<TextView>(id.tv_submit).text = getSubmitText(data)
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#d0d0d0"))
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_grey);
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
            }else if(paperStatus == 2){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = false
                itemView.findViewById<TextView>(id.tv_submit).text = "批改中"
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#d0d0d0"))
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else if(paperStatus == 3){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = true
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_grey);
                itemView.findViewById<TextView>(id.tv_submit).text = "作业报告"
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#5C5B5B"))
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
            }else if(paperStatus == 7){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = true
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_grey);
                itemView.findViewById<TextView>(id.tv_submit).text = "作业报告"
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#5C5B5B"))
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);

                itemView.findViewById<ImageView?>(id.iv_correction_icon)?.visibility = View.VISIBLE
                itemView.findViewById<ImageView?>(id.iv_correction_icon)?.setImageResource(R.drawable.child_unit_cart_had_correction)
            }else if(paperStatus == 4){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = true
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_grey);
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#5C5B5B"))
                itemView.findViewById<TextView>(id.tv_submit).text = "作业解析"
            }    else if(paperStatus == 10 || paperStatus == 6){
                itemView.findViewById<TextView>(id.tv_submit).isEnabled = true
                val drawableLeft = K12Application.getInstance2().getResources().getDrawable(R.drawable.play_arrow_grey);
                itemView.findViewById<TextView>(id.tv_submit).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                itemView.findViewById<TextView>(id.tv_submit).setTextColor(Color.parseColor("#5C5B5B"))
                itemView.findViewById<TextView>(id.tv_submit).text = "作业报告"
            }
        }
    }

    // Label for the submit button, chosen by the paper's child unit binding type.
    fun getSubmitText(data: PaperInfoDTO): String {
        // Example: binding type 1 gives 开始测试, while any value other than 0 or 1, such as 2, falls
        // through to 提交作业.
        return when (data.childUnitBindingType) {
            0 -> "开始预习"
            1 -> "开始测试"
            else -> "提交作业"
        }
    }
}
