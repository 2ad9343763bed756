/*
 * Renders one recent live-lesson row from a SaasScheduleInfoDTO: lesson and course names, a time
 * label styled by live status, a class button whose text, tint and enabled state follow the same
 * status, and the sign-up count. bind first resets the time label and the button to neutral
 * defaults, and then the status branches override only what differs, so a recycled row never
 * carries the previous item's styling. getChildViews returns only the class button.
 */
package app.calendar.live

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseViewHolder2
import app.res.setBackgroundRes
import app.res.setStyledText
import app.util.TimeFormatter
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.data.dto.SaasScheduleInfoDTO
import com.pijiang.edu.R
import kotlinx.android.synthetic.main.saas_learning_live_recent_lay.view.*

class LiveRecentHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.saas_learning_live_recent_lay,
        parent,
        false
    )
) {
    // Input that is not a SaasScheduleInfoDTO leaves the row unchanged.
    override fun bind(data: Any) {
        if (data is SaasScheduleInfoDTO) {
            itemView.tv_lesson?.setStyledText(data.liveName, null, false, false)
            itemView.tv_category?.text = data.courseName
            // Grey pill default; only the three upcoming or live statuses below replace it with
            // the orange style.
            itemView.tv_live_time?.setBackgroundRes(R.drawable.shape_color_fff5f5f5_radius_12)
            itemView.tv_live_time?.setTextColor(Color.parseColor("#FFABABAB"))

            // The same formatted range is appended to every label variant below.
            val time = TimeFormatter.formatTimeRange(data.liveStartTime, data.liveFinishedTime)

            // Will-start and lecturer-not-appeared both read 即将上课, living reads 直播中, and every
            // other status falls back to 开课时间 with the grey default.
            when (data.liveStatus) {
                LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code -> {
                    itemView.tv_live_time?.text = "即将上课 $time"
                    itemView.tv_live_time?.setBackgroundRes(R.drawable.shape_color_fff1dd_radius_12)
                    itemView.tv_live_time?.setTextColor(Color.parseColor("#FA6400"))
                }
                LiveStatus.LIVE_STATUS_LIVING.code -> {
                    itemView.tv_live_time?.text = "直播中 $time"
                    itemView.tv_live_time?.setBackgroundRes(R.drawable.shape_color_fff1dd_radius_12)
                    itemView.tv_live_time?.setTextColor(Color.parseColor("#FA6400"))
                }
                LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                    itemView.tv_live_time?.text = "即将上课 $time"
                    itemView.tv_live_time?.setBackgroundRes(R.drawable.shape_color_fff1dd_radius_12)
                    itemView.tv_live_time?.setTextColor(Color.parseColor("#FA6400"))
                }
                else -> {
                    itemView.tv_live_time?.text = "开课时间 $time"
                }
            }

            // Enabled state, background and tint are reset before the second when, because each
            // branch sets only what differs from these defaults.
            itemView.btn_class?.isEnabled = true
            itemView.btn_class?.setBackgroundResource(R.drawable.normal_btn_selector)
            itemView.btn_class?.backgroundTintList = null
            when (data.liveStatus) {
                LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code,
                LiveStatus.LIVE_STATUS_LIVING.code,
                LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                    // The three active statuses share the buttonPrimary tint and the 去上课 label,
                    // while the end status uses colorPrimary with 看回放.
                    itemView.btn_class?.backgroundTintList = ColorStateList.valueOf(
                        itemView.resources.getColor(R.color.buttonPrimary)
                    )
                    itemView.btn_class?.text = "去上课"
                }

                // Not-started and transcoding keep the default background and untinted button but
                // disable it.
                LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code -> {
                    itemView.btn_class?.isEnabled = false
                    itemView.btn_class?.text = "未开始"
                }

                LiveStatus.LIVE_STATUS_TRANSCODING.code -> {
                    itemView.btn_class?.isEnabled = false
                    itemView.btn_class?.text = "待回放"
                }

                LiveStatus.LIVE_STATUS_END.code -> {
                    itemView.btn_class?.backgroundTintList = ColorStateList.valueOf(
                        itemView.resources.getColor(R.color.colorPrimary)
                    )
                    itemView.btn_class?.text = "看回放"
                }

                else -> {
                    // Any unlisted status code disables the button and shows 已失效.
                    itemView.btn_class?.isEnabled = false
                    itemView.btn_class?.text = "已失效"
                }
            }

            itemView.tv_count?.text = "报名人数: ${data.studentCount}"
        }
    }

    override fun getChildViews(): List<View> {
        return listOf(itemView.btn_class)
    }
}
