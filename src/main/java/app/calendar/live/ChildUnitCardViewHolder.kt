/*
 * Renders one child-unit card, choosing the action label, its text color and its arrow drawable
 * from the card's contentType and, for papers, from paperStatus. bind first resets every optional
 * view and stores the DTO in currentCard. It then fills the card by type and applies the lock
 * state last. For courseware cards, updateDownloadProgress reads the shared CoursewareDownloader
 * state. While this card's courseware is downloading, it reposts refreshRunnable every 800 ms to
 * animate the label, and bind cancels any pending repost before binding new data.
 */
package app.calendar.live

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.audio.play.AudioLearning
import app.base.BaseViewHolder2
import app.bootstrap.AppStore
import app.courseware.download.CoursewareDownloader
import com.renterio.study.R.id
import com.renterio.study.data.dto.LiveChildUnitBaseCardDTO
import com.pijiang.edu.R

class ChildUnitCardViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.child_unit_card_item,
        parent,
        false
    )
) {
    /**
     * 当前卡片DTO，刷新需要复用
     */
    var currentCard: LiveChildUnitBaseCardDTO? = null

    /**
     * Returns the play label, the audio icon and the lock icon; iv_correction_icon is not among
     * them.
     */
    override fun getChildViews(): List<View> {
        return listOf(
            itemView.findViewById<TextView>(id.tv_play),
            itemView.findViewById<ImageView>(id.iv_audioPlay),
            itemView.findViewById<ImageView>(id.iv_lock)
        )
    }

    override fun bind(data: Any) {
        // Every optional view is reset first so that visibility and enabled state from an earlier
        // bind do not carry over to this card.
        itemView.findViewById<TextView>(id.tv_play)?.visibility = View.GONE
        itemView.findViewById<ImageView>(id.iv_audioPlay)?.visibility = View.GONE
        itemView.findViewById<ImageView>(id.iv_lock)?.visibility = View.GONE
        itemView.findViewById<TextView>(id.tv_play)?.isEnabled = true
        itemView.findViewById<ImageView>(id.iv_correction_icon)?.visibility = View.GONE

        // 清除之前的刷新任务
        itemView.findViewById<TextView>(id.tv_play)?.removeCallbacks(refreshRunnable)

        // The pending refresh was cancelled just above, before this type check, so even non-card
        // data stops a running download animation.
        if (data !is LiveChildUnitBaseCardDTO) return
        
        // 保存当前卡片DTO
        currentCard = data

        // 按照contentType进行UI展示
        when (data.contentType) {
            1 -> {
                // Video, paper and audio cards set the chapter name only when their payload is
                // present; otherwise tv_chapter_name keeps whatever text it already had.
                if (data.video != null) {
                    itemView.findViewById<TextView>(id.tv_play).visibility = View.VISIBLE

                    // The label is index and unitName joined by a dot, so index 3 gives "3."
                    // followed by the unit name.
                    itemView.findViewById<TextView>(id.tv_chapter_name).text =
                        "${data.index}.${data.unitName}"

                    itemView.findViewById<TextView>(id.tv_play)?.text = "看视频"
                    itemView.findViewById<TextView>(id.tv_play)?.setTextColor(Color.parseColor("#5C5B5B"))
                    itemView.findViewById<TextView>(id.tv_play)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.play_arrow_grey, 0)
                }
            }

            4 -> {
                if (data.paper != null) {
                    itemView.findViewById<TextView>(id.tv_play).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(id.tv_chapter_name).text =
                        "${data.index}.${data.unitName}"

                    // These defaults serve statuses that override only some values; status 10, for
                    // example, changes the tip and the color but keeps the grey arrow set here.
                    var tip: String = "开始测试"
                    var drawable: Int = R.drawable.play_arrow_grey
                    var tvTextColor: Int = Color.parseColor("#5C5B5B")
                    // 按作业状态设置按钮文字、颜色和箭头
                    when (data.paper!!.paperStatus) {
                        // Example: paperStatus 0 with childUnitBindingType 2 takes the else text,
                        // with color #025DFE and the play_arrow_red drawable.
                        0 -> {
                            tip = when (data.paper!!.childUnitBindingType) {
                                0 -> "开始预习"
                                1 -> "开始测试"
                                else -> "提交作业"
                            }
                            tvTextColor = Color.parseColor("#025DFE")
                            drawable = R.drawable.play_arrow_red
                        }

                        // Statuses 5 and 7 both show iv_correction_icon and differ only in its
                        // image; bind hid that icon at the top.
                        5 -> {
                            tip = "作业报告"
                            tvTextColor = Color.parseColor("#5C5B5B")
                            drawable = R.drawable.play_arrow_grey
                            itemView.findViewById<ImageView>(id.iv_correction_icon)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<ImageView>(id.iv_correction_icon)
                                ?.setImageResource(R.drawable.child_unit_cart_to_correction)
                        }

                        1 -> {
                            // 不可点击，灰色
                            tip = when (data.paper!!.childUnitBindingType) {
                                0 -> "开始预习"
                                1 -> "开始测试"
                                else -> "提交作业"
                            }
                            // Statuses 1 and 2 disable tv_play; the next bind re-enables it during
                            // its reset.
                            itemView.findViewById<TextView>(id.tv_play).isEnabled = false
                            tvTextColor = Color.parseColor("#d0d0d0")
                            drawable = R.drawable.play_arrow_grey
                        }

                        2 -> {
                            // 批改中，不可用
                            tip = "批改中"
                            itemView.findViewById<TextView>(id.tv_play).isEnabled = false
                            tvTextColor = Color.parseColor("#d0d0d0")
                            // A drawable of 0 removes the right-hand arrow entirely.
                            drawable = 0
                        }

                        10 -> {
                            tip = "待批改"
                            tvTextColor = Color.parseColor("#5C5B5B")
                        }

                        3 -> {
                            tip = "作业报告"
                            tvTextColor = Color.parseColor("#5C5B5B")
                        }

                        4 -> {
                            tip = "作业解析"
                            tvTextColor = Color.parseColor("#5C5B5B")
                        }

                        6 -> {
                            tip = "作业报告"
                            tvTextColor = Color.parseColor("#5C5B5B")
                        }

                        7 -> {
                            tvTextColor = Color.parseColor("#5C5B5B")
                            itemView.findViewById<ImageView>(id.iv_correction_icon)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<ImageView>(id.iv_correction_icon)
                                ?.setImageResource(R.drawable.child_unit_cart_had_correction)
                            tip = "作业报告"
                        }

                        else -> {
                            // Unlisted statuses change only the text and keep the default color
                            // and arrow.
                            tip = "提交作业"
                        }
                    }
                    // Drawable, color and text are applied once after the status switch, so each
                    // branch only sets what differs.
                    itemView.findViewById<TextView>(id.tv_play)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
                    itemView.findViewById<TextView>(id.tv_play).setTextColor(tvTextColor)
                    itemView.findViewById<TextView>(id.tv_play).text = tip
                }
            }

            // Material cards always show the chapter name, and they never show tv_play or the
            // audio icon.
            2 -> {
                // 资料
                itemView.findViewById<TextView>(id.tv_chapter_name).text =
                    "${data.index}.${data.unitName}"
            }

            3 -> {
                if (data.audio != null) {
                    itemView.findViewById<ImageView>(id.iv_audioPlay).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(id.tv_chapter_name).text =
                        "${data.index}.${data.unitName}"

                    // The pause image shows when AudioLearning reports this audio id as the
                    // current one; otherwise the play image shows. This holder sets the icon only
                    // here, during bind.
                    if (AudioLearning.isCurrentAudio(data.audio!!.id)) {
                        itemView.findViewById<ImageView>(id.iv_audioPlay)
                            ?.setImageResource(R.drawable.detail_sub_audio_pause)
                    } else {
                        itemView.findViewById<ImageView>(id.iv_audioPlay)
                            ?.setImageResource(R.drawable.detail_sub_audio_play)
                    }
                }
            }

            // Courseware cards go through updateDownloadProgress, which reads currentCard, so the
            // assignment above must run first.
            5 -> {
                // 课件
                updateDownloadProgress()
            }
        }

        // 是否锁定
        val isSupervisor = AppStore.getUserInfo()?.courseSupervisor ?: false
        // A unit whose start time is still ahead is locked for non-supervisors, and bind returns
        // here; missing user info counts as not a supervisor. Example: unitStartTime one hour from
        // now with courseSupervisor false shows the lock.
        if (data.unitStartTime > System.currentTimeMillis() && !isSupervisor) {
            // 显示锁图标
            showLockedState()
            return
        }

        // Otherwise a lesson lockStatus of 1 also locks the card; a null lessonUnitDTO leaves it
        // unlocked.
        if (data.lessonUnitDTO?.lockStatus == 1) {
            // 显示锁图标
            showLockedState()
        }
    }

    /**
     * 更新下载进度显示
     */
    fun updateDownloadProgress() {
        // Returns without touching views unless currentCard is a type-5 card with a courseware
        // object, so a tick that fires after the holder was bound to another type does nothing.
        val data = currentCard ?: return
        if (data.contentType != 5) return // 只处理课件类型
        data.courseware ?: return
        itemView.findViewById<TextView>(id.tv_play).visibility = View.VISIBLE
        itemView.findViewById<TextView>(id.tv_chapter_name).text = "${data.index}.${data.unitName}"
        
        // 确定下载状态和显示文本
        var tip = "去下载"
        var drawable = R.drawable.play_arrow_grey
        
        // 课件下载状态显示逻辑
        data.courseware?.let { courseware ->
            // 检查当前下载状态，通过CoursewareDownloader检查状态 (currentDto is set by the first download)
            val currentDto = if (CoursewareDownloader.downloadState == 1) CoursewareDownloader.currentDto else null
            // A download counts only when the downloader's state is 1 and its currentDto has this
            // courseware's id; a download of other courseware leaves this card on the default
            // label.
            val isDownloading = CoursewareDownloader.downloadState == 1 &&
                currentDto != null && currentDto.id == courseware.id
            
            if (isDownloading) {
                // 正在下载中，显示"下载中..." 动画效果
                if (courseware.dotCount > 3) courseware.dotCount = 0
                tip = "下载中"
                for (i in 0 until courseware.dotCount) {
                    tip = "$tip."
                }
                courseware.dotCount++
                drawable = 0  // 不显示箭头
                
                // 延迟更新下载进度
                itemView.findViewById<TextView>(id.tv_play)?.postDelayed(refreshRunnable, 800)
            }
        }
        
        // 更新UI显示
        itemView.findViewById<TextView>(id.tv_play)?.text = tip
        itemView.findViewById<TextView>(id.tv_play)?.setTextColor(Color.parseColor("#5C5B5B"))
        itemView.findViewById<TextView>(id.tv_play)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    /**
     * 显示锁定状态
     */
    fun showLockedState() {
        // Hides the play label and the audio icon but leaves iv_correction_icon as bind set it.
        itemView.findViewById<ImageView>(id.iv_lock)?.visibility = View.VISIBLE
        // 隐藏其他元素
        itemView.findViewById<TextView>(id.tv_play)?.visibility = View.GONE
        itemView.findViewById<ImageView>(id.iv_audioPlay)?.visibility = View.GONE
    }
    
    // 刷新任务
    val refreshRunnable = Runnable {
        // 定期更新下载进度
        updateDownloadProgress()
    }
}
