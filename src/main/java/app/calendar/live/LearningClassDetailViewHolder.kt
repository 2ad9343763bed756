/*
 * Binds one lesson-unit item into a list row. It draws a colored type badge into a bitmap and
 * places it as an image span in front of the title, then shows a time range and a set of action
 * buttons chosen from the unit's content type, live status, lock rules and homework status. bind()
 * is the entry point: it first resets each reused view to a default, then lets later branches
 * override it, and finally calls updateCardLayouts, updateClassState and updateCorrectionIcon.
 * Because rows are recycled, each visibility, text and drawable a branch may change has to be
 * reset earlier in the same bind, or it keeps the value from the previous item. courseSupervisor
 * and actionDialog are held on the holder across binds.
 */
package app.calendar.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.res.AppUtils
import app.util2.ScreenUtils
import app.base.BaseViewHolder2
import app.text.CenteredImageSpan
import app.bootstrap.AppStore
import app.calendar.view.LessonActionHandler
import app.util.TimeFormatter
import app.audio.play.AudioLearning
import com.renterio.android_framework.widget.quick.QLinearLayout
import com.renterio.study.R
import com.renterio.study.app.K12Application
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.widget.DrawableTextView
import com.pijiang.edu.R as EduR

/**
 * @desc 课节ViewHolder
 *
 * 补充：增加知识卡片
 * 学前卡，课后卡
 */
class LearningClassDetailViewHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        EduR.layout.learning_class_detail_lay,
        parent,
        false
    )
) {
    /**
     * Re-read from AppStore on each bind. False when no user info is present. A true value hides
     * the homework button unless the term card is in one of the isLockWork states.
     */
    var courseSupervisor: Boolean = false
    /**
     * Created lazily on the first bind and kept for the holder's lifetime. The homework branch in
     * bind only runs while this is non-null, which holds after bind's first step.
     */
    var actionDialog: LessonActionHandler? = null

    /**
     * Returns seven action views of the row as a list. The submit-count badge, correction icon and
     * class-state views are not included.
     */
    override fun getChildViews(): List<View> {
        return arrayOf<View>(
            itemView.findViewById(R.id.go_to_school),
            itemView.findViewById(R.id.hand_homework),
            itemView.findViewById(R.id.play_back_stat),
            itemView.findViewById(R.id.class_report),
            itemView.findViewById(R.id.lock_btn),
            itemView.findViewById<View>(R.id.preview_cards_lay),
            itemView.findViewById(R.id.after_cards_lay)
        ).toList()
    }

    /**
     * Only LessonUnitDTO objects get their content filled in. For any other object, only the
     * category and time views are made visible and the button-container check at the end runs.
     */
    override fun bind(obj: Any) {
        // Created once per holder. The cast throws ClassCastException if the row's context is not
        // a FragmentActivity.
        if (actionDialog == null) {
            actionDialog =
                LessonActionHandler(itemView.context, (itemView.context as FragmentActivity).supportFragmentManager)
        }
        androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(itemView)
        // The safe call plus elvis maps a missing user or a null flag to false.
        courseSupervisor = AppStore.getUserInfo()?.courseSupervisor ?: false

        // These two views are forced visible before the type checks, because a recycled row may
        // have hidden them; the time view may be hidden again below.
        itemView.findViewById<TextView>(R.id.tv_category).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.VISIBLE
        if (obj is LessonUnitDTO) {
            val data: LessonUnitDTO = obj

            // 体验课标记
            if (data.mineTermCardDTO?.expLessonUnitIds == null || (data.mineTermCardDTO?.expLessonUnitIds?.size ?: 0) == 0 || !data.mineTermCardDTO!!.expLessonUnitIds!!.contains(
                    data.id
                )
            ) {
                // The trial marker shows only when the term card exists, its expLessonUnitIds list
                // is non-empty, and that list contains this unit's id. A null card, a null list or
                // an empty list all hide it.
                itemView.findViewById<ImageView>(R.id.iv_exp).visibility =
                    View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_exp).visibility =
                    View.VISIBLE
            }
            // 标签内容设定
            val change: TextView? = itemView.findViewById(R.id.tv_category)
            change?.let {
                val name = data.name

                // termType 2 adds the orange trial label to the title below.
                val isExpCourse = data.mineTermCardDTO?.termType == 2
                val contentType = data.contentType
                //标签选择
                val category = when (contentType) {
                    1 -> "录播"
                    2 -> "直播"
                    5 -> "课件"
                    3 -> "音频"
                    4 -> "试卷"
                    else -> ""
                }

                //标签文字
                val context: Context = it.context
                // The badge text is drawn in white at 11dp. getTextBounds gives the tight pixel
                // box of the glyphs, and that box sizes the bitmap.
                val tp = Paint()
                tp.textSize = ScreenUtils.dpToPx(11f).toFloat()
                tp.color = Color.rgb(0xff, 0xff, 0xff)
                tp.style = Paint.Style.FILL
                val rect = Rect()
                tp.getTextBounds(category, 0, category.length, rect)
                //背景边界
                val bgBoundW = ScreenUtils.dpToPx(3f)
                val bgBoundH = ScreenUtils.dpToPx(3f)
                val bitmap = Bitmap.createBitmap(
                    rect.width() + bgBoundW * 2,
                    rect.height() + bgBoundH * 2,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                //标签背景
                val drawable = when (contentType) {
                    1 -> context.getDrawable(EduR.drawable.lable_video_shape)
                    2 -> context.getDrawable(EduR.drawable.lable_live_shape)
                    5 -> context.getDrawable(EduR.drawable.lable_paper_shape)
                    3 -> context.getDrawable(EduR.drawable.lable_audio_shape)
                    4 -> context.getDrawable(EduR.drawable.lable_paper_shape)
                    else -> context.getDrawable(EduR.drawable.lable_paper_shape)
                }
                drawable!!.setBounds(0, 0, bitmap.width, bitmap.height)
                drawable.draw(canvas)
                // Centers the text inside the bitmap. x is half the bitmap width minus half the
                // text width, using integer division: 58/2 − 40/2 = 9, which equals the padding.
                // The baseline sits at half the height plus half the font's full top-to-bottom
                // span, minus its descent.
                val fontMetrics = tp.fontMetrics
                //标签文字
                canvas.drawText(
                    category,
                    (bitmap.width / 2 - rect.width() / 2).toFloat(),
                    bitmap.height / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                    tp
                )
                // Builds the title as "category ", then optionally the trial label and " · ", then
                // the name. The category characters at the front are later covered by the bitmap
                // image span.
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(category).append(" ")
                val colorFF8F3F = "#FF8F3F".toColorInt()
                if (isExpCourse && "体验课".isNotEmpty()) {
                    spannableStringBuilder.append("体验课").append(" · ")
                }
                //课节名称
                var index = spannableStringBuilder.indexOf("体验课 ·")
                if (index != -1) {
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(colorFF8F3F),
                        index,
                        index + "体验课".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannableStringBuilder.append(name)
                // The category is appended first, so when it is non-empty it is found at index 0
                // and the image span replaces exactly those characters.
                index = spannableStringBuilder.indexOf(category)
                if (index != -1) {
                    val drawable1: Drawable =
                        BitmapDrawable(it.context.resources, bitmap)
                    drawable1.setBounds(0, 0, bitmap.width, bitmap.height)
                    spannableStringBuilder.setSpan(
                        CenteredImageSpan(drawable1),
                        index,
                        index + category.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                it.text = spannableStringBuilder
            }
            // Live units take their range from liveContent and papers take it from the paper start
            // and deadline times. A missing or zero endpoint hides the row. Example: a start of 0
            // with any finish gives GONE, and two non-zero values are formatted by
            // TimeFormatter.formatTimeRange.
            if (data.contentType == 2) {
                itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.VISIBLE
                //直播课
                val liveStartTime = data.liveContent?.liveStartTime ?: 0
                val liveFinishedTime = data.liveContent?.liveFinishedTime ?: 0
                if (liveStartTime == 0L || liveFinishedTime == 0L) {
                    itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.GONE
                } else {
                    val timeString: String = TimeFormatter.formatTimeRange(liveStartTime, liveFinishedTime)
                    itemView.findViewById<TextView>(R.id.tv_live_time)?.text = timeString
                }
            } else if (data.contentType == 4) {
                itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.VISIBLE
                val startlineTime = data.paperStartlineTime ?: 0
                val deadlineTime = data.paperDeadlineTime ?: 0
                if (startlineTime == 0L || deadlineTime == 0L) {
                    itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.GONE
                } else {
                    val timeString = TimeFormatter.formatTimeRange(startlineTime, deadlineTime)
                    itemView.findViewById<TextView>(R.id.tv_live_time)?.text = timeString
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.GONE
            }
            // Resets the container and three status views before the status-specific branches. Any
            // branch that does not touch them leaves them hidden.
            itemView.findViewById<ConstraintLayout>(R.id.button_lay)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.go_to_school)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.class_report)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_submit_count)?.visibility = View.GONE
            // Status 6 skips the enter-class and report logic entirely, so those buttons stay
            // hidden from the reset above.
            if (data.status != 6) {
                if (data.contentType == 2) {
                    // A null liveContent or liveStatus becomes −1, which matches none of these
                    // branches unless a LiveStatus code equals −1. In that case, and for the
                    // INVALID branch, the reset values stay in place.
                    when (data.liveContent?.liveStatus ?: -1) {
                        // Not started yet: the enter-class button is shown but disabled.
                        LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code -> {
                            itemView.findViewById<TextView>(R.id.go_to_school)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.go_to_school)?.isEnabled = false
                            itemView.findViewById<TextView>(R.id.class_report)?.visibility =
                                View.GONE
                        }
                        // About to start, live, or lecturer absent: the enter-class button is
                        // shown and clickable.
                        LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code,
                        LiveStatus.LIVE_STATUS_LIVING.code,
                        LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                            itemView.findViewById<TextView>(R.id.go_to_school)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.go_to_school)?.isEnabled = true
                            itemView.findViewById<TextView>(R.id.class_report)?.visibility =
                                View.GONE
                        }
                        LiveStatus.LIVE_STATUS_TRANSCODING.code -> {
                            // 转码中：显示上课报告，无上课按钮
                            itemView.findViewById<TextView>(R.id.go_to_school)?.visibility =
                                View.GONE
                            itemView.findViewById<TextView>(R.id.class_report)?.visibility =
                                View.VISIBLE
                        }
                        LiveStatus.LIVE_STATUS_TRANSCODE_FAILED_OR_NO_NEED_REPLY.code -> {
                            // 转码失败或无需回放：显示上课报告，隐藏上课按钮
                            itemView.findViewById<TextView>(R.id.go_to_school)?.visibility =
                                View.GONE
                            itemView.findViewById<TextView>(R.id.class_report)?.visibility =
                                View.VISIBLE
                        }
                        LiveStatus.LIVE_STATUS_CUSTOM_INVALID.code -> {

                        }
                        LiveStatus.LIVE_STATUS_END.code -> {
                            itemView.findViewById<TextView>(R.id.go_to_school)?.visibility =
                                View.GONE
                            // 已结束：显示上课报告，隐藏上课按钮
                            itemView.findViewById<TextView>(R.id.class_report)?.visibility =
                                View.VISIBLE
                        }
                    }
                } else if (data.contentType == 4) {
                    itemView.findViewById<TextView>(R.id.go_to_school)?.visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.class_report)?.visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.tv_submit_count)?.visibility = View.GONE
                }
            }
            // Resets the lock icon and the playback button, which the content-type branches below
            // may change. The setDrawable call clears any icon an earlier audio bind set through
            // the same first argument, and isEnabled is restored because the transcoding branches
            // disable it.
            itemView.findViewById<ImageView>(R.id.lock_btn)?.visibility =
                View.GONE
            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                View.GONE
            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)
                ?.setDrawable(2, null, 0, 0)
            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.isEnabled = true
            // The playback button depends on both liveStatus and needRecord. While transcoding, it
            // is hidden only when needRecord is 0, so a null needRecord shows it disabled. After a
            // transcode failure, it is shown only when needRecord is exactly 1, so null hides it.
            if (data.contentType == 2) {
                // 直播
                when (data.liveContent?.liveStatus ?: -1) {
                    LiveStatus.LIVE_STATUS_TRANSCODING.code -> {
                        //显示状态为【回放生成中】 且不可点击
                        if (data.liveContent?.needRecord == 0) {
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                                View.GONE
                        } else {
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.isEnabled =
                                false
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text =
                                "回放生成中"
                        }
                    }
                    LiveStatus.LIVE_STATUS_TRANSCODE_FAILED_OR_NO_NEED_REPLY.code -> {
                        //如果needRecord = 1，按钮显示【回放生成中】 且不可点击
                        if (data.liveContent?.needRecord == 1) {
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.isEnabled =
                                false
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text =
                                "回放生成中"
                        } else {
                            //否则不显示
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                                View.GONE
                        }

                    }
                    LiveStatus.LIVE_STATUS_END.code -> {
                        // 已结束，点击回放
                        if (data.liveContent?.needRecord == 0) {
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                                View.GONE
                        } else {
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text =
                                "看回放"
                            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.isEnabled =
                                true
                        }
                    }
                    else -> {
                        // 上课中,隐藏
                        // 未开始...,隐藏
                        itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                            View.GONE
                    }
                }
            } else if (data.contentType == 1) {
                // 录播
                if (data.videoLearnStatus == 1) {
                    // Only the text is set here. Whether the button appears is decided by
                    // setLockedState below.
                    itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text =
                        "继续播放"
                } else {
                    itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text =
                        "看视频"
                }
                //锁的显隐
                if (AppStore.getUserInfo()?.courseSupervisor == true) {
                    // 课程督导打开
                    setLockedState(false)
                } else {
                    // unitStartTime is compared with System.currentTimeMillis, so it is read as
                    // epoch milliseconds. Supervisors always get the unlocked state. Otherwise a
                    // future start locks the unit, and a past start locks it unless lockStatus is
                    // 0. Example: a start one hour ahead locks the unit even when lockStatus is 0.
                    if (data.unitStartTime > System.currentTimeMillis()) {
                        // 未开始
                        setLockedState(true)
                    } else {
                        if (data.lockStatus == 0) {
                            setLockedState(false)
                        } else {
                            setLockedState(true)
                        }
                    }
                }
            } else if (data.contentType == 4) {
                // 试卷
                itemView.findViewById<ImageView>(R.id.lock_btn)?.visibility =
                    View.GONE
                // Papers never show the lock or playback here. The homework branch below may still
                // show the lock icon for a paper.
                itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility =
                    View.GONE
            } else if (data.contentType == 3) {
                // 音频
                val defaultIconHeight = ScreenUtils.dpToPx(12f)
                val defaultIconWidth = ScreenUtils.dpToPx(12f)

                // A missing audio or id falls back to 0 for the current-audio check. When this
                // unit's audio is the one playing, the row shows pause text and icon; otherwise it
                // shows play.
                if (AudioLearning.isCurrentAudio(data.getAudio()?.id ?: 0L)) {
                    itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text = "暂停"
                    var bitmap = K12Application.getInstance2().resources.getDrawable(
                        EduR.drawable.detail_audio_pause, null
                    )
                    itemView.findViewById<DrawableTextView>(R.id.play_back_stat)
                        ?.setDrawable(2, bitmap, defaultIconWidth, defaultIconHeight)
                } else {
                    itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.text = "播放"
                    var bitmap = K12Application.getInstance2().resources.getDrawable(
                        EduR.drawable.detail_audio_play, null
                    )
                    itemView.findViewById<DrawableTextView>(R.id.play_back_stat)
                        ?.setDrawable(2, bitmap, defaultIconWidth, defaultIconHeight)
                }
                //锁的显隐
                if (AppStore.getUserInfo()?.courseSupervisor == true) {
                    // 课程督导打开
                    setLockedState(false)
                } else {
                    if (data.unitStartTime > System.currentTimeMillis()) {
                        // 未开始
                        setLockedState(true)
                    } else {
                        if (data.lockStatus == 0) {
                            setLockedState(false)
                        } else {
                            setLockedState(true)
                        }
                    }
                }
            }
            // Term card states 2, 15 and 20 set isLockWork. A null card gives false.
            val isLockWork = data.mineTermCardDTO?.cardState == 2
                    || data.mineTermCardDTO?.cardState == 15 ||
                    data.mineTermCardDTO?.cardState == 20 ;
            // Supervisors see no homework button or count unless isLockWork is set. The else-if
            // needs a non-null actionDialog, which bind assigns at its start.
            if (courseSupervisor && isLockWork.not()) {
                itemView.findViewById<TextView>(R.id.hand_homework).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_submit_count).visibility = View.GONE
            } else if (actionDialog != null) {
                val handWork = itemView.findViewById<TextView>(R.id.hand_homework)
                val tvMark = itemView.findViewById<TextView>(R.id.tv_submit_count)
                val lockWorks = itemView.findViewById<ImageView>(R.id.lock_btn)
                // These flags collect homework states, either from the unit itself when it is a
                // paper or from its paper children, and they feed the priority chain after the run
                // block.
                var hasWaitingWorkToSubmit = false
                var hasWaitingWorkToReport = false
                var hasWaitingWorkToCheck = false
                var hasWaitingWorkChecking = false
                var hasWorkToAnalyse = false
                // The run block lets return@run skip the shared button styling after it. The early
                // returns for a null or paper-less children list leave the button hidden.
                run {
                    var hasWaitingWorkToLookRe = false
                    // A paper unit maps its own status to one flag: 0 submit, 2 checking, 10 to
                    // check, 3/7/6 report, 4 analysis, 5 report. Any other status sets no flag and
                    // falls to the final else branch.
                    if (data.contentType == 4) {
                        if (data.status == 0) {
                          //待提交
                            hasWaitingWorkToSubmit = true
                        } else if (data.status == 2) {
                            hasWaitingWorkChecking = true
                        } else if (data.status == 10) {
                            hasWaitingWorkToCheck = true
                        } else if (data.status == 3 || data.status == 7 || data.status == 6) {
                          //作业报告
                            hasWaitingWorkToLookRe = true
                        } else if(data.status == 4) {
                          //作业解析
                            hasWorkToAnalyse = true;
                        } else if(data.status == 5) {
                            hasWaitingWorkToReport = true;
                        }
                    } else {
                        /**
                         * 当前课节类型不是试卷,查询是否含有 待提交作业
                         */
                        val waitingWorks: MutableList<LessonUnitDTO> = ArrayList()
                        // A null children list hides the button and badge and disables it. An
                        // empty list reaches the size check below and is hidden there.
                        if (data.children == null) {
                            handWork?.isEnabled = false
                            handWork?.visibility = View.GONE
                            tvMark?.visibility = View.GONE
                            handWork?.text = "提交作业"
                            return@run
                        }
                        data.children?.forEach {
                            if (it.contentType == 4) waitingWorks.add(it)
                        }
                        if (waitingWorks.size == 0) {
                            handWork?.visibility = View.GONE
                            tvMark?.visibility = View.GONE
                            return@run
                        }
                        handWork?.visibility = View.VISIBLE
                        // Flags are OR-ed across all paper children, so one child in a given state
                        // is enough to raise that flag.
                        waitingWorks.forEach {
                            if (it.status == 0) {
                                hasWaitingWorkToSubmit = true
                            } else if (it.status == 2) {
                                hasWaitingWorkChecking = true
                            } else if (it.status == 10) {
                                hasWaitingWorkToCheck = true
                            } else if (it.status == 3 || it.status == 7 || it.status == 6) {
                                hasWaitingWorkToLookRe = true
                            } else if(it.status == 4) {
                                hasWorkToAnalyse = true
                            } else if(it.status == 5) {
                                hasWaitingWorkToReport = true;
                            }
                        }

                        // The badge counts only paper children with status 0. Example: children
                        // with statuses 0, 0 and 3 show "2".
                        val surplusWaitingSubmitWorks: MutableList<LessonUnitDTO> = ArrayList()
                        data.children?.forEach {
                            if (it.contentType == 4 && it.status == 0) surplusWaitingSubmitWorks.add(
                                it
                            )
                        }
                        if (surplusWaitingSubmitWorks.size != 0) {
                            tvMark?.visibility = View.VISIBLE
                            tvMark?.text = "${surplusWaitingSubmitWorks.size}"
                        } else {
                            tvMark?.visibility = View.GONE
                            tvMark?.text = ""
                        }

                    }
                    // Shown up front; the final else hides it again when no flag is set.
                    handWork?.visibility = View.VISIBLE
                    // The order of this chain sets priority: submit, then report (status 5),
                    // to-check, other report states, analysis, and finally checking. Example:
                    // children with statuses 2 and 0 show the submit style, not checking.
                    if (hasWaitingWorkToSubmit) {
                        handWork?.isEnabled = true
                        handWork?.text = "提交作业"
                        handWork?.setTextColor(
                            K12Application.getInstance2().resources.getColorStateList(
                                EduR.color.red_grey_text_selector
                            )
                        )
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector4)
                    } else if(hasWaitingWorkToReport) {
                        handWork?.isEnabled = true
                        handWork?.text = "作业报告"
                        handWork?.setTextColor("#5C5B5B".toColorInt())
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector3)
                    } else if (hasWaitingWorkToCheck) {
                        handWork?.isEnabled = true
                        handWork?.text = "待批改"
                        handWork?.setTextColor("#5C5B5B".toColorInt())
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector3)
                    } else if (hasWaitingWorkToLookRe) {
                        handWork?.isEnabled = true
                        handWork?.text = "作业报告"
                        handWork?.setTextColor("#5C5B5B".toColorInt())
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector3)
                    } else if (hasWorkToAnalyse) {
                        handWork?.isEnabled = true
                        handWork?.text = "作业解析"
                        handWork?.setTextColor("#5C5B5B".toColorInt())
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector3)
                    } else if (hasWaitingWorkChecking) {
                        // 批改中
                        handWork?.isEnabled = true
                        handWork?.text = "批改中"
                        handWork?.setTextColor("#5C5B5B".toColorInt())
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector3)
                    } else {
                        // 没有可处理的作业：隐藏按钮，试卷显示锁
                        handWork?.text = "提交作业"
                        handWork?.visibility = View.GONE
                        handWork?.setTextColor(
                            K12Application.getInstance2().resources.getColorStateList(
                                EduR.color.red_grey_text_selector
                            )
                        )
                        handWork?.setBackgroundResource(EduR.drawable.normal_btn_selector4)
                        handWork?.isEnabled = false
                        if (data.contentType == 4) {
                            lockWorks?.visibility = View.VISIBLE
                        }
                    }
                }

            }

            // Runs after the button logic. These three update separate views, so their order does
            // not change the result.
            updateCardLayouts(data)
            // 更新上课状态
            updateClassState(data)
            updateCorrectionIcon(data)
        }

        // 如果所有按钮都隐藏，整体也隐藏
        val hasVisible =
            itemView.findViewById<ConstraintLayout>(R.id.button_lay)?.let { layout ->
                var visibleCount = false
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (child.isVisible) {
                        visibleCount = true
                    }
                }
                visibleCount
            } ?: false
        if (!hasVisible) {
            itemView.findViewById<ConstraintLayout>(R.id.button_lay)?.visibility = View.GONE
        }
    }


    /**
     * Each card row is shown when its list is non-null and non-empty. The outer cards container is
     * shown when either row is visible, so this order of assignments matters.
     */
    fun updateCardLayouts(data: LessonUnitDTO) {
        itemView.findViewById<QLinearLayout>(R.id.preview_cards_lay).visibility =
            if (data.getPreviewChildUnitCards().isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<QLinearLayout>(R.id.after_cards_lay).visibility =
            if (data.getAfterClassChildUnitCards().isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<ConstraintLayout>(R.id.unit_cards_lay).visibility =
            if (itemView.findViewById<QLinearLayout>(R.id.after_cards_lay).visibility == View.VISIBLE
                || itemView.findViewById<QLinearLayout>(R.id.preview_cards_lay).visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The action label is first reset to grey "查看" with a grey arrow. It turns orange "待完成"
        // with a yellow arrow if any paper card has paperStatus 0 or 5.
        val learnBeforeList = data.getPreviewChildUnitCards()
        val viewBtnBefore = itemView.findViewById<TextView?>(R.id.preview_cards_action)
        viewBtnBefore?.let {
            it.text = "查看"
            it.setTextColor("#FF5C5B5B".toColorInt())
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, EduR.drawable.play_arrow_grey, 0
            )
        }
        learnBeforeList?.forEach {
            if (it.contentType == 4) {
                val paperStatus = it.paper?.paperStatus
                if (paperStatus == 0 || paperStatus == 5) {
                    viewBtnBefore?.let { viewBtn ->
                        viewBtn.text = "待完成"
                        viewBtn.setTextColor("#FF8F3F".toColorInt())
                        viewBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, EduR.drawable.play_arrow_yellow, 0
                        )
                    }
                    // 找到试卷且paperStatus为0 或 5 时修改ui
                    return@forEach
                }
            }
        }

        // The after-class list follows the same reset-then-override rule as the preview list,
        // using its own action view.
        val afterList = data.getAfterClassChildUnitCards()
        val viewBtnAfter = itemView.findViewById<TextView?>(R.id.after_cards_action)
        viewBtnAfter?.let {
            it.text = "查看"
            it.setTextColor("#FF5C5B5B".toColorInt())
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, EduR.drawable.play_arrow_grey, 0
            )
        }
        afterList?.forEach {
            if (it.contentType == 4) {
                val paperStatus = it.paper?.paperStatus
                if (paperStatus == 0 || paperStatus == 5) {
                    viewBtnAfter?.let { viewBtn ->
                        viewBtn.text = "待完成"
                        viewBtn.setTextColor("#FF8F3F".toColorInt())
                        viewBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, EduR.drawable.play_arrow_yellow, 0
                        )
                    }
                    // 找到试卷且paperStatus为0 或 5 时修改ui
                    return@forEach
                }
            }
        }
    }

    /**
     *  更新试卷批改状态图标
     * */
    fun updateCorrectionIcon(data: LessonUnitDTO) {
        // Hidden first, so every status other than 5 and 7 on a paper leaves the icon hidden.
        // Non-paper units also leave it hidden. Status 5 shows the to-correct image and 7 shows
        // the corrected image.
        itemView.findViewById<ImageView?>(R.id.iv_correction_icon)?.visibility = View.GONE
        if (data.contentType != 4) return
        when (data.status) {
            0 -> {
                return
            }

            5 -> {
                itemView.findViewById<ImageView?>(R.id.iv_correction_icon)?.visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView?>(R.id.iv_correction_icon)?.setImageResource(
                    EduR.drawable.child_unit_cart_to_correction
                )
                return
            }

            1, 2, 3, 4, 10, 6 -> {
                return
            }

            7 -> {
                itemView.findViewById<ImageView?>(R.id.iv_correction_icon)?.visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView?>(R.id.iv_correction_icon)?.setImageResource(
                    EduR.drawable.child_unit_cart_had_correction
                )
                return
            }
        }
    }

    /**
     * 更新上课状态
     * */
    fun updateClassState(data: LessonUnitDTO) {
        // The state row is hidden for every non-live unit, and for live units whose status is
        // INVALID or EXPIRED. A live unit with a null liveContent is not hidden by this check.
        val setInvisible =
            (data.contentType == 2 &&
                    ((data.liveContent?.liveStatus == LiveStatus.LIVE_STATUS_CUSTOM_INVALID.code)
                            || (data.liveContent?.liveStatus == LiveStatus.LIVE_STATUS_EXPIRED.code)))
                    || (data.contentType != 2)

        if (setInvisible) {
            itemView.findViewById<TextView>(R.id.tv_class)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_homework)?.visibility = View.GONE
            itemView.findViewById<LinearLayout?>(R.id.class_state_lay)?.visibility = View.GONE
            return
        }

        itemView.findViewById<LinearLayout?>(R.id.class_state_lay)?.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_class)?.visibility = View.VISIBLE

        // liveUnitStudyStatus 1 or 2 enables the class label and adds a check-mark icon on its end
        // side. Other values disable it and clear the icon.
        if (data.liveUnitStudyStatus == 1
            || data.liveUnitStudyStatus == 2
        ) {
            itemView.findViewById<TextView>(R.id.tv_class)?.isEnabled = true
            val drawable =
                K12Application.getInstance2().getDrawable(EduR.drawable.class_state_gou)
            itemView.findViewById<TextView>(R.id.tv_class)
                ?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            itemView.findViewById<TextView>(R.id.tv_class)?.isEnabled = false
            itemView.findViewById<TextView>(R.id.tv_class)
                ?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // Logs the unit name and the paper card count, which prints null when the list is null.
        AppUtils.log("LearningClassDetailViewHolder", data.name + "---" + data.getPaperCards()?.size)

        // The homework label appears only when paper cards exist, so the elvis fallback below is
        // not reached in this branch.
        if (data.getPaperCards().isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_homework)?.visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_homework)?.visibility = View.VISIBLE

            // All cards must have paperStatus 3, 2, 10, 5, 6 or 7 to count as finished. A card
            // with a null paper fails the check. Example: statuses 3 and 0 give false, which
            // disables the label and drops the check mark.
            var finished = data.getPaperCards()?.all {
                if (it.paper?.paperStatus == 3
                    || it.paper?.paperStatus == 2
                    || it.paper?.paperStatus == 10
                    || it.paper?.paperStatus == 5
                    || it.paper?.paperStatus == 6
                    || it.paper?.paperStatus == 7
                ) {
                    true
                } else {
                    false
                }
            } ?: true

            if (finished) {
                val drawable =
                    K12Application.getInstance2().getDrawable(EduR.drawable.class_state_gou)
                itemView.findViewById<TextView>(R.id.tv_homework)
                    ?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                itemView.findViewById<TextView>(R.id.tv_homework)?.isEnabled = true
            } else {
                itemView.findViewById<TextView>(R.id.tv_homework)?.isEnabled = false
                itemView.findViewById<TextView>(R.id.tv_homework)
                    ?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    /**
     * Shows exactly one of the playback button and the lock icon. bind calls it only for recorded
     * and audio units, after it has set the playback text.
     */
    fun setLockedState(locked: Boolean) {
        if (locked) {
            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.lock_btn)?.visibility = View.VISIBLE
        } else {
            itemView.findViewById<DrawableTextView>(R.id.play_back_stat)?.visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.lock_btn)?.visibility = View.GONE
        }
    }

}
