/*
 * Binds one lesson unit to a list row in four steps: number, name and type label; then the play
 * button, live time and live status; then a homework button taken from the unit or its first
 * child; then a collapsible description. Two run blocks let the live and homework steps stop early
 * with return@run while the later steps still bind. Most views get an explicit visibility on each
 * bind, so a row bound earlier to another unit does not carry that state over. getChildViews hands
 * out the three tappable views.
 */
package app.calendar.live

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseViewHolder2
import app.res.hide
import app.util.TimeFormatter
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.R.id
import com.pijiang.edu.R

/**
 * Inflates learning_detail_lesson with attachToRoot false, so the row is created but not added to
 * parent here.
 */
class LessonUnitViewHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.learning_detail_lesson,
        parent,
        false
    )
) {

    /**
     * The parameter is typed Any; any value that is not a LessonUnitDTO is ignored and leaves
     * every view as it was.
     */
    override fun bind(data: Any) {
        if (data is LessonUnitDTO) {
            // Pads to at least two digits: 3 becomes "03", 12 stays "12", 123 stays "123".
            itemView.findViewById<TextView>(id.tv_posotion)?.text =
                String.format("%02d", data.localPosition)
            itemView.findViewById<TextView>(id.tv_lesson)?.text = data.name
            // Only codes 1, 2 and 4 get their own labels; every other code, such as 3, shares the
            // default label.
            itemView.findViewById<TextView>(id.tv_video_type)?.text =
                when (data.contentType) {
                    1 -> "视频"
                    2 -> "直播"
                    4 -> "试卷"
                    else -> "测试"
                }


            // Each return@run below leaves only this block, so the homework and description steps
            // still run.
            run {
                when (data.contentType) {
                    2 -> {
                        // For type 2 the play button, time and status all follow whether
                        // liveContent exists; without it the block ends here and their text is not
                        // touched.
                        val hasLive = data.liveContent != null
                        itemView.findViewById<Button>(id.btn_play)?.hide(!hasLive)
                        itemView.findViewById<TextView>(id.tv_live_time)?.hide(!hasLive)
                        itemView.findViewById<TextView>(id.tv_live_stat)?.hide(!hasLive)
                        if (!hasLive) return@run
                    }
                    // Type 1 never reads liveContent: it returns before the time and status code
                    // below.
                    1 -> {
                        itemView.findViewById<Button>(id.btn_play)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(id.tv_live_time)?.visibility = View.GONE
                        itemView.findViewById<TextView>(id.tv_live_stat)?.visibility = View.GONE
                        itemView.findViewById<Button>(id.btn_play)?.text = "看视频"
                        itemView.findViewById<Button>(id.btn_play)?.isEnabled = true
                        return@run
                    }

                    // Type 4 hides all three live views and returns, so its row shows only the
                    // homework and description parts.
                    4 -> {
                        itemView.findViewById<Button>(id.btn_play)?.visibility = View.GONE
                        itemView.findViewById<TextView>(id.tv_live_time)?.visibility = View.GONE
                        itemView.findViewById<TextView>(id.tv_live_stat)?.visibility = View.GONE
                        return@run
                    }

                    // Other units show the play button, time and status, filled in below.
                    else -> {
                        itemView.findViewById<Button>(id.btn_play)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(id.tv_live_time)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(id.tv_live_stat)?.visibility = View.VISIBLE
                    }
                }

                // Reached only by type 2 with liveContent or by the default branch, where
                // liveContent may be null; then both ends fall back to 0L and are still formatted.
                val startTime = data.liveContent?.liveStartTime ?: 0L
                val endTime = data.liveContent?.liveFinishedTime ?: 0L
                itemView.findViewById<TextView>(id.tv_live_time)?.text =
                    TimeFormatter.formatTimeRange(startTime, endTime)
                // With no liveContent this is null, matches no code below and lands in the last
                // branch.
                val status = data.liveContent?.liveStatus

                when (status) {
                    // Both of these statuses show the same label, colour and enabled button.
                    LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code,
                    LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = "「即将上课」"
                        itemView.findViewById<TextView>(id.tv_live_stat)
                            ?.setTextColor(Color.parseColor("#F25A37"))
                        itemView.findViewById<Button>(id.btn_play)?.text = "进入教室"
                        itemView.findViewById<Button>(id.btn_play)?.isEnabled = true
                    }

                    LiveStatus.LIVE_STATUS_LIVING.code -> {
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = "「直播中」"
                        itemView.findViewById<TextView>(id.tv_live_stat)
                            ?.setTextColor(Color.parseColor("#26A89E"))
                        itemView.findViewById<Button>(id.btn_play)?.text = "进入教室"
                        itemView.findViewById<Button>(id.btn_play)?.isEnabled = true
                    }

                    // Shares the ended label with LIVE_STATUS_END, but the button is disabled with
                    // different text; only LIVE_STATUS_END enables playback.
                    LiveStatus.LIVE_STATUS_TRANSCODING.code -> {
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = "「已结束」"
                        itemView.findViewById<TextView>(id.tv_live_stat)
                            ?.setTextColor(Color.parseColor("#555555"))
                        itemView.findViewById<Button>(id.btn_play)?.text = "待回放"
                        itemView.findViewById<Button>(id.btn_play)?.isEnabled = false
                    }

                    LiveStatus.LIVE_STATUS_END.code -> {
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = "「已结束」"
                        itemView.findViewById<TextView>(id.tv_live_stat)
                            ?.setTextColor(Color.parseColor("#555555"))
                        itemView.findViewById<Button>(id.btn_play)?.text = "回放"
                        itemView.findViewById<Button>(id.btn_play)?.isEnabled = true
                    }

                    // Expired or invalid units remove the play button instead of disabling it.
                    LiveStatus.LIVE_STATUS_EXPIRED.code,
                    LiveStatus.LIVE_STATUS_CUSTOM_INVALID.code -> {
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = "「已失效」"
                        itemView.findViewById<TextView>(id.tv_live_stat)
                            ?.setTextColor(Color.parseColor("#555555"))
                        itemView.findViewById<Button>(id.btn_play)?.visibility = View.GONE
                    }

                    // Shows the same button text as a live class, but disabled until the status
                    // changes.
                    LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code -> {
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = "「未开始」"
                        itemView.findViewById<TextView>(id.tv_live_stat)
                            ?.setTextColor(Color.parseColor("#555555"))
                        itemView.findViewById<Button>(id.btn_play)?.text = "进入教室"
                        itemView.findViewById<Button>(id.btn_play)?.isEnabled = false
                    }


                    else -> {
                        // missing or unknown status: clear the label and hide the play button
                        itemView.findViewById<TextView>(id.tv_live_stat)?.text = ""
                        itemView.findViewById<Button>(id.btn_play)?.visibility = View.GONE

                    }
                }
            }

            // Hidden first so that only a type 4 unit found below makes it visible again.
            itemView.findViewById<Button>(id.btn_homework)?.visibility = View.GONE
            run {
                // the homework is the unit itself or its first child
                val child = if (data.contentType == 4) {
                    data
                } else {
                    // Null or empty children end the block here, leaving the homework button
                    // hidden.
                    data.children?.takeIf { it.isNotEmpty() }?.elementAtOrNull(0) ?: return@run
                }
                // When data itself is type 4 this check always passes; otherwise it depends on the
                // first child's type.
                if (child.contentType == 4) {
                    itemView.findViewById<Button>(id.btn_homework)?.visibility = View.VISIBLE
                    // The status read is the chosen unit's own status, not data.status when a
                    // child was picked.
                    when (child.status) {
                        // Statuses 0 and 5 allow submitting; status 1 keeps the same text but
                        // disables the button.
                        0, 5 -> {
                            itemView.findViewById<Button>(id.btn_homework)?.isEnabled = true
                            itemView.findViewById<Button>(id.btn_homework)?.text = "提交作业"
                        }

                        1 -> {
                            itemView.findViewById<Button>(id.btn_homework)?.isEnabled = false
                            itemView.findViewById<Button>(id.btn_homework)?.text = "提交作业"
                        }


                        2 -> {
                            itemView.findViewById<Button>(id.btn_homework)?.isEnabled = false
                            itemView.findViewById<Button>(id.btn_homework)?.text = "批改中"
                        }

                        // Statuses 3 and 7 give the same enabled report button as 10 and 6 further
                        // down.
                        3, 7 -> {
                            itemView.findViewById<Button>(id.btn_homework)?.isEnabled = true
                            itemView.findViewById<Button>(id.btn_homework)?.text = "作业报告"
                        }

                        4 -> {
                            itemView.findViewById<Button>(id.btn_homework)?.isEnabled = true
                            itemView.findViewById<Button>(id.btn_homework)?.text = "作业解析"
                        }

                        10, 6 -> {
                            itemView.findViewById<Button>(id.btn_homework)?.isEnabled = true
                            itemView.findViewById<Button>(id.btn_homework)?.text = "作业报告"
                        }
                    }
                }
            }
            // isNullOrEmpty covers both null and "", hiding the toggle row and the text together.
            if (data.description.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(id.btn_detail)?.visibility = View.GONE
                itemView.findViewById<TextView>(id.tv_description)?.visibility = View.GONE

            } else {
                itemView.findViewById<LinearLayout>(id.btn_detail)?.visibility = View.VISIBLE
                // The description is parsed as HTML, so its tags become styled text rather than
                // showing literally.
                itemView.findViewById<TextView>(id.tv_description)?.text =
                    Html.fromHtml(data.description)
                // isOpen picks the expanded or collapsed state, with the arrow pointing up when
                // the text is shown.
                if (data.isOpen) {
                    itemView.findViewById<TextView>(id.tv_description)?.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(id.iv_detail_arrow)
                        ?.setImageResource(R.drawable.learning_detail_btn_arrow_up)
                } else {
                    itemView.findViewById<TextView>(id.tv_description)?.visibility = View.GONE
                    itemView.findViewById<ImageView>(id.iv_detail_arrow)
                        ?.setImageResource(R.drawable.learning_detail_btn_arrow_down)
                }
            }

        }
    }

    /**
     * Returns the detail row, homework button and play button in that order; each entry is
     * nullable because findViewById yields null when the id is absent from the layout.
     */
    override fun getChildViews(): List<View?> = listOf(
        itemView.findViewById(id.btn_detail),
        itemView.findViewById(id.btn_homework),
        itemView.findViewById(id.btn_play)
    )
}
