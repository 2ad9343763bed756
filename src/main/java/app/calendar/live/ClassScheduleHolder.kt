/*
 * Binds one live-lesson card in a schedule list from a LiveCardDTO. It sets the lesson title, a
 * time-range label prefixed by the live status, and which action control is visible. The status
 * drives two separate when blocks, one for the label text and one for visibility, and both must
 * list the same status codes to stay consistent. Every branch sets visibility explicitly, so a
 * recycled row never keeps the button state of its previous item.
 */
package app.calendar.live

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.base.BaseViewHolder2
import app.res.AppUtils
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.data.dto.LiveStatus
import com.pijiang.edu.R
import app.util.TimeFormatter

class ClassScheduleHolder(parent: ViewGroup) :
    BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.learning_class_schedule_lay, parent, false)) {

    /**
     * Hands the enter-class and sign-up buttons of this row to the base holder.
     */
    override fun getChildViews(): List<View> {
        return listOf(
            itemView.findViewById<Button>(R.id.go_to_school),
            itemView.findViewById<Button>(R.id.sign_up)
        )
    }

    override fun bind(data: Any) {
        // Any other data type leaves the row untouched.
        if (data is LiveCardDTO) {
            itemView.findViewById<TextView>(R.id.tv_lesson)?.let {
                AppUtils.setLessonText(
                    it, data.liveContent?.name ?: "", data.category?.name,
                    false, false, false
                )
            }
            // The label is always drawn in a fixed opaque grey, whatever the status.
            itemView.findViewById<TextView>(R.id.tv_live_time)?.setTextColor(Color.parseColor("#FFABABAB"))

            // A missing liveContent falls back to 0L for both ends, and its status is then null,
            // which lands in the else branches below.
            val time = TimeFormatter.formatTimeRange(
                data.liveContent?.liveStartTime ?: 0L,
                data.liveContent?.liveFinishedTime ?: 0L
            )
            val status = data.liveContent?.liveStatus
            when (status) {
                LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code -> {
                    itemView.findViewById<TextView>(R.id.tv_live_time)
                        ?.also { tv ->
                            tv.text = "即将上课 $time"
                        }
                }

                LiveStatus.LIVE_STATUS_LIVING.code -> {
                    itemView.findViewById<TextView>(R.id.tv_live_time)
                        ?.also { tv ->
                            tv.text = "直播中 $time"
                        }
                }

                // Lector-not-appeared shows the same 即将上课 prefix as willing-start, so a range X
                // reads "即将上课 X".
                LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                    itemView.findViewById<TextView>(R.id.tv_live_time)
                        ?.also { tv ->
                            tv.text = "即将上课 $time"
                        }
                }

                else -> {
                    // Unlisted or null statuses show the bare time range with no prefix.
                    itemView.findViewById<TextView>(R.id.tv_live_time)?.text =
                        time
                }
            }
            // Sign-up is hidden for every status, before the status check.
            itemView.findViewById<Button>(R.id.sign_up)?.visibility = View.GONE
            // Only upcoming or running lessons can be entered
            when (data.liveContent?.liveStatus) {
                LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code,
                LiveStatus.LIVE_STATUS_LIVING.code,
                LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                    itemView.findViewById<Button>(R.id.go_to_school)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.not_start)?.visibility = View.GONE
                }

                else -> {
                    itemView.findViewById<Button>(R.id.go_to_school)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.not_start)?.visibility = View.VISIBLE
                }
            }
        }
    }

}
