/*
 * Binds a LiveCardDTO to one calendar row for a live lesson: the header, a time badge tinted by
 * live status, the action buttons, the homework and class-state marks, and the preview and
 * after-class card rows. bind reads the card's liveStatus once and uses that one value to pick the
 * badge prefix and tint, whether the preview entry buttons or the homework button can appear, and
 * which of join, playback and report are shown. It then calls bindCardLists and, last,
 * refreshDividerAndButtons. refreshDividerAndButtons only reads visibilities that were set
 * earlier, so it must stay at the end. The lazily built LessonActionHandler is the only field this
 * class adds. Every other effect is written straight into the item view's children, which keep
 * whatever an earlier bind left unless this bind resets them.
 */
package app.calendar.live

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.base3.AppContext
import app.res.setTitleWithLabel
import app.util2.ScreenUtils.dpToPx
import app.base.BaseViewHolder2
import app.bootstrap.AppStore
import app.calendar.view.LessonActionHandler
import app.util.TimeFormatter
import app.util.TimeFormatter.toTimeVO
import com.renterio.android_framework.widget.quick.QLinearLayout
import com.renterio.study.R
import com.renterio.study.app.K12Application
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.data.dto.LiveStatus

/**
 * Inflates the row layout with attachToRoot false, so the parent only supplies layout parameters
 * and the view is not added to it here. Every view looked up later lives in this inflated tree.
 */
class LiveRecentHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.learning_live_recent_for_calendar_lay, parent, false
    )
) {
    /**
     * Returns the six action TextViews and the two card rows (preview and after-class) of this
     * row, looking them up again on each call. What the base class does with them is decided
     * there.
     */
    override fun getChildViews(): List<View> = listOf(
        itemView.findViewById<TextView>(R.id.go_to_school),
        itemView.findViewById<TextView>(R.id.hand_homework),
        itemView.findViewById<TextView>(R.id.play_back_stat),
        itemView.findViewById<TextView>(R.id.class_report),
        itemView.findViewById<TextView>(R.id.before_class_test),
        itemView.findViewById<TextView>(R.id.preview_homework),
        itemView.findViewById<QLinearLayout>(R.id.preview_cards_lay),
        itemView.findViewById<QLinearLayout>(R.id.after_cards_lay)
    )

    /**
     * Stays null until the first bind, then is reused for every later bind of this holder. That is
     * why the blocks below test it before use.
     */
    private var adapter: LessonActionHandler? = null
    override fun bind(data: Any) {

        androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(itemView)

        val userInfo = AppStore.getUserInfo()
        userInfo?.courseSupervisor

        // The cast requires the row's context to be a FragmentActivity. Any other context throws
        // ClassCastException here on the first bind.
        if (adapter == null) {
            adapter = LessonActionHandler(
                itemView.context,
                (itemView.context as FragmentActivity).supportFragmentManager
            )
        }

        // The category and time views are forced visible on every bind, so a row never keeps them
        // hidden from earlier state.
        itemView.findViewById<TextView>(R.id.tv_category).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_live_time)?.visibility = View.VISIBLE

        // Data that is not a LiveCardDTO leaves the row as it was, apart from the two visibilities
        // set just above.
        if (data is LiveCardDTO) {
            val liveCardDTO = data

            if (adapter != null) {
                val iv_exp =
                    itemView.findViewById<ImageView>(R.id.iv_exp)

                val conslay = itemView.findViewById<ConstraintLayout>(R.id.conslay)

                val frame = itemView.findViewById<FrameLayout>(R.id.frame)

                // Only a card with both isAudition and canWatch equal to 1 gets the badge. The 3dp
                // top margin on conslay and the -3dp margin on frame are set together, and the
                // else branch puts both back to 0, so the offsets never outlive the badge on a
                // reused row.
                if (liveCardDTO.isAudition == 1 && liveCardDTO.canWatch == 1) {
                    iv_exp.visibility = View.VISIBLE
                    val layoutParams = conslay.layoutParams as ViewGroup.MarginLayoutParams

                    layoutParams.topMargin = dpToPx(3.toFloat())

                    val layoutParams1 = frame.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams1.topMargin = dpToPx(-3.toFloat())

                } else {

                    val layoutParams = conslay.layoutParams as ViewGroup.MarginLayoutParams

                    layoutParams.topMargin = dpToPx(0.toFloat())


                    iv_exp.visibility = View.GONE
                    val layoutParams1 = frame.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams1.topMargin = dpToPx(0.toFloat())

                }
            }

            if (adapter != null) {
                val tvLesson: TextView? = itemView.findViewById(R.id.tv_lesson)
                if (tvLesson != null) {
                    // A null lessonUnit or name gives an empty title, which is still passed on
                    // together with the card label.
                    val textString: String = liveCardDTO.lessonUnit?.name ?: ""
                    tvLesson.setTitleWithLabel(
                        text = textString,
                        cardLabel = liveCardDTO.cardLabel,
                        isFree = false,
                        isChooseCourse = false
                    )
                }
            }
            // tv_category shows termName; a null termName leaves the view with empty text.
            itemView.findViewById<TextView>(R.id.tv_category)?.text = liveCardDTO.termName


            val tvLiveTime = itemView.findViewById<TextView>(R.id.tv_live_time)

            // A missing liveContent turns both times into 0L before conversion, so the badge still
            // gets a start line and an end line.
            val start = liveCardDTO.liveContent?.liveStartTime ?: 0L

            val end = liveCardDTO.liveContent?.liveFinishedTime ?: 0L
            val startVO = start.toTimeVO()
            val endVO = end.toTimeVO()
            // Builds HH:mm, a line holding only "|", then HH:mm, with each number zero-padded to
            // two digits. For example, a lesson from 9:05 to 10:30 gives 09:05, newline, |,
            // newline, 10:30.
            var time = ("${String.format("%02d", startVO.hour)}:${String.format(
                "%02d",
                startVO.min
            ) }") + "\n" +
                    "|" +
                    "\n${String.format("%02d", endVO.hour)}:${String.format(
                        "%02d",
                        endVO.min
                    )}"
            // statusId may be null, which matches no status branch below. It then takes the grey
            // else case, shows no entry buttons, counts as finished for the homework check at
            // show, and hides join, playback and report.
            val statusId: Int? = liveCardDTO.liveContent?.liveStatus

            val color: Int
            // Each branch puts a status line and a blank line in front of the time range and picks
            // the tint. For example, a not-started lesson reads 直播 / 未开始 / blank / 09:05 / | /
            // 10:30 in green. Expired and invalid share a text, as do transcoding and
            // transcode-failed, and living and lector-not-appear. The else branch keeps the bare
            // time range.
            when (statusId) {
                LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code -> {//未开始
                    time = "直播\n未开始\n\n" + time


                    color = R.color.live_green

                }
                LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code -> {

                    time = "直播\n即将开始\n\n" + time


                    color = R.color.normal_red

                }

                LiveStatus.LIVE_STATUS_EXPIRED.code -> {//已失效

                    time = "直播\n已失效\n\n" + time


                    color = R.color.live_grey
                }
                LiveStatus.LIVE_STATUS_LIVING.code -> {

                    time = "直播中\n\n" + time


                    color = R.color.normal_red
                }
                LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {


                    time = "直播中\n\n" + time

                    color = R.color.normal_red
                }
                LiveStatus.LIVE_STATUS_END.code -> { // 直播结束
                    time = "直播\n结束\n\n" + time


                    color = R.color.live_grey
                }
                LiveStatus.LIVE_STATUS_CUSTOM_INVALID.code->{

                    time = "直播\n已失效\n\n" + time

                    color = R.color.live_grey
                }
                LiveStatus.LIVE_STATUS_TRANSCODING.code -> {
                    time = "直播\n已结束\n\n" + time

                    color = R.color.live_grey
                }
                LiveStatus.LIVE_STATUS_TRANSCODE_FAILED_OR_NO_NEED_REPLY.code -> {
                    time = "直播\n已结束\n\n" + time

                    color = R.color.live_grey
                }
                else -> {
                    color = R.color.live_grey
                }
            }
            // Every call on tvLiveTime is a safe call, so a layout without tv_live_time skips the
            // text, background, tint and text colour together.
            tvLiveTime?.text = time
            // The corner shape depends on whether the card has unit cards: with them only the
            // top-left corner is rounded, without them the whole left side is.
            val bg = if (liveCardDTO.haveUnitCards()) {
                R.drawable.shape_left_top_round_cornor_red_bg
            } else {
                R.drawable.shape_left_round_cornor_red_bg
            }
            tvLiveTime?.setBackgroundResource(bg)

            // The status colour is applied as a tint over that shape, so one drawable serves every
            // status while the text stays white.
            tvLiveTime?.backgroundTintList =
                ColorStateList.valueOf(AppContext.getContext().resources.getColor(color))

            tvLiveTime?.setTextColor(AppContext.getContext().resources.getColor(R.color.white))

            if (adapter != null) {
                //预习作业按钮
                val stPreviewDx: TextView = itemView.findViewById(R.id.preview_homework)
                //课前小测
                val stPreviewStudy: TextView = itemView.findViewById(R.id.before_class_test)
                // Both entry buttons are hidden first. Only the four upcoming or live statuses
                // pass them on to styleEntryButton, with 0 for the preview homework and 1 for the
                // before-class test. Any other status leaves them hidden, whatever an earlier bind
                // set.
                stPreviewDx.visibility = View.GONE
                stPreviewStudy.visibility = View.GONE

                if ((statusId == LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code) ||  // 未开始
                    (statusId == LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code) ||
                    (statusId == LiveStatus.LIVE_STATUS_LIVING.code) ||
                    statusId == (LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code)
                ) {

                    adapter!!.styleEntryButton(stPreviewDx, liveCardDTO.getPreviewHomework(),0)
                    adapter!!.styleEntryButton(stPreviewStudy, liveCardDTO.getBeforeClassTest(),1)
                }
            }

            // show is the exact complement of the four statuses above, so a row offers either the
            // preview entry buttons or the homework button, never both. A null status makes show
            // true.
            val show = (statusId != LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code)
                    && (statusId != LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code)
                    && (statusId != LiveStatus.LIVE_STATUS_LIVING.code) && (statusId != LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code)

            // The homework button needs at least one paper and a lesson past the upcoming or live
            // stage. Otherwise the else branch hides the button and its count badge.
            if ((liveCardDTO.papers != null && liveCardDTO.papers!!.isNotEmpty()) && show) {

                if (adapter != null) {
                    val stHomework = itemView.findViewById<TextView>(R.id.hand_homework)
                    val tv_submit_count = itemView.findViewById<TextView>(R.id.tv_submit_count)
                    //按钮容器
                    val buttonLay = itemView.findViewById<ConstraintLayout>(R.id.button_lay)
                    // button_lay is made visible here, but refreshDividerAndButtons recomputes it
                    // at the end of bind from the buttons that are actually visible.
                    buttonLay?.visibility = View.VISIBLE
                    stHomework?.visibility = View.VISIBLE
                    var isEditing = false
                    var watingCheck = false
                    var isChecking = false
                    var checkingReport = false
                    var watingResolve = false
                    var hasReport = false

                    // Each paper only raises a flag, so a card with mixed papers can raise several
                    // at once. Codes outside 0, 2 to 7 and 10 raise none.
                    liveCardDTO.papers?.forEach {
                        when (it.paperStatus) {
                            //待提交
                            0 -> {
                                isEditing = true
                            }
                            2 -> {
                                isChecking = true
                            }
                            4 -> {
                                watingResolve = true
                            }
                            3, 7, 6 -> {
                                checkingReport = true
                            }
                            5 -> {
                                hasReport = true
                            }
                            10 -> {
                                watingCheck = true
                            }
                        }
                    }

                    // Counts papers still at status 0. papers is non-null in this branch, so size
                    // is a number, and 0 hides the badge. For example, statuses [0, 0, 5] show 2.
                    val size = liveCardDTO.papers?.filter { it.paperStatus == 0 }?.size

                    if (size == 0) {
                        tv_submit_count?.visibility = View.GONE
                        tv_submit_count?.text = ""
                    } else {
                        tv_submit_count?.visibility = View.VISIBLE
                        tv_submit_count?.text = size.toString()
                    }

                    when {
                        // Only the submit state uses the selector text colours and
                        // normal_btn_selector4. Every other state shares one fixed text colour and
                        // normal_btn_selector3.
                        isEditing -> {
                            stHomework?.isEnabled = true
                            stHomework?.text = "提交作业"
                            stHomework?.setTextColor(K12Application.getInstance().resources.getColorStateList(R.color.red_grey_text_selector))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector4)
                        }
                        hasReport -> {
                            stHomework?.isEnabled = true
                            stHomework?.text = "作业报告"
                            stHomework?.setTextColor(Color.parseColor("#5C5B5B"))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector3)

                        }
                        watingCheck -> {
                            stHomework?.isEnabled = true
                            stHomework?.text = "待批改"
                            stHomework?.setTextColor(Color.parseColor("#5C5B5B"))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector3)

                        }
                        checkingReport -> {
                            stHomework?.isEnabled = true
                            stHomework?.text = "作业报告"
                            stHomework?.setTextColor(Color.parseColor("#5C5B5B"))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector3)

                        }
                        watingResolve -> {
                            stHomework?.isEnabled = true
                            stHomework?.text = "作业解析"
                            stHomework?.setTextColor(Color.parseColor("#5C5B5B"))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector3)

                        }
                        isChecking -> {
                            stHomework?.isEnabled = true
                            stHomework?.text = "批改中"
                            stHomework?.setTextColor(Color.parseColor("#5C5B5B"))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector3)

                        }

                        else -> {


                            stHomework?.text = "提交作业"
                            stHomework?.visibility = View.GONE
                            tv_submit_count?.visibility = View.GONE

                            stHomework?.setTextColor(K12Application.getInstance().resources.getColorStateList(R.color.red_grey_text_selector))
                            stHomework?.background = K12Application.getInstance().getDrawable(R.drawable.normal_btn_selector4)

                            stHomework?.isEnabled = false
                        }
                    }

                }

            } else {
                // Both views are taken as non-null here, so the layout must contain hand_homework
                // and tv_submit_count, or this branch throws a NullPointerException.
                val stHomework: TextView = itemView.findViewById(R.id.hand_homework)
                stHomework.visibility = View.GONE
                val tv_submit_count = itemView.findViewById<TextView>(R.id.tv_submit_count)
                tv_submit_count.visibility = View.GONE

            }

            // Expired and invalid lessons hide both class-state labels. Every other status, null
            // included, shows tv_class and decides tv_homework from the papers.
            val show2 = (statusId == LiveStatus.LIVE_STATUS_CUSTOM_INVALID.code || statusId == LiveStatus.LIVE_STATUS_EXPIRED.code)

            if (show2) {
                val tvClass = itemView.findViewById<TextView>(R.id.tv_class)
                tvClass.visibility = View.GONE
                val tv_homework = itemView.findViewById<TextView>(R.id.tv_homework)
                tv_homework.visibility = View.GONE

            } else {
                val tvClass = itemView.findViewById<TextView>(R.id.tv_class)
                tvClass.visibility = View.VISIBLE

                // A study status of 1 or 2 enables tv_class and puts the check drawable at its
                // end. Any other value disables it and clears the drawable, so a reused row loses
                // the mark.
                if (liveCardDTO.liveUnitStudyStatus == 1 || liveCardDTO.liveUnitStudyStatus == 2) {
                    tvClass.isEnabled = true
                    val classState =
                        K12Application.getInstance().getDrawable(
                            R.drawable.class_state_gou
                        )
                    itemView.findViewById<TextView>(R.id.tv_class)
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, classState, null)
                } else {
                    tvClass.isEnabled = false
                    itemView.findViewById<TextView>(R.id.tv_class)
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }


                val tv_homework = itemView.findViewById<TextView>(R.id.tv_homework)

                // The second test is the same list being empty, so a null or empty list hides
                // tv_homework.
                if (liveCardDTO.papers == null || (liveCardDTO.papers != null && liveCardDTO.papers!!.isNullOrEmpty())) {
                    tv_homework.visibility = View.GONE
                } else {
                    tv_homework.visibility = View.VISIBLE
                    // Homework counts as complete only when every paper has status 2, 3, 5, 6, 7
                    // or 10. For example, [3, 5] is complete, while [3, 0] or [4] is not. A
                    // complete list enables tv_homework and adds the check mark; otherwise it is
                    // disabled and cleared.
                    var isComplete = true

                    liveCardDTO.papers?.forEach {
                        if (it.paperStatus != 3 && it.paperStatus != 2
                            && it.paperStatus != 10 && it.paperStatus != 5
                            && it.paperStatus != 6 && it.paperStatus != 7

                        ) {
                            isComplete = false
                        }
                    }

                    if (isComplete) {
                        val classState =
                            K12Application.getInstance().getDrawable(
                                R.drawable.class_state_gou
                            )
                        itemView.findViewById<TextView>(R.id.tv_homework)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, classState, null)

                        itemView.findViewById<TextView>(R.id.tv_homework).isEnabled = true
                    } else {


                        itemView.findViewById<TextView>(R.id.tv_homework).isEnabled = false
                        itemView.findViewById<TextView>(R.id.tv_homework)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    }
                }


            }



            // All three lesson buttons are hidden first. Expired, invalid, null and any unlisted
            // status match no branch below and keep them hidden.
            val go_to_school = itemView.findViewById<TextView>(R.id.go_to_school)
            go_to_school?.visibility = View.GONE
            val play_back_stat = itemView.findViewById<TextView>(R.id.play_back_stat)
            play_back_stat?.visibility = View.GONE
            val class_report = itemView.findViewById<TextView>(R.id.class_report)
            class_report?.visibility = View.GONE

            // 即将开始、直播中：去上课可点击；未开始：去上课不可点击
            when (statusId) {
                // Before the lesson, join is shown but disabled. The upcoming and live statuses
                // show it enabled. The ended and transcoding statuses hide it and show
                // class_report instead.
                LiveStatus.LIVE_STATUS_CUSTOM_NOT_START.code -> {
                    itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.go_to_school)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.go_to_school)?.isEnabled = false
                    itemView.findViewById<TextView>(R.id.class_report)?.visibility = View.GONE
                }

                LiveStatus.LIVE_STATUS_CUSTOM_WILLING_START.code, LiveStatus.LIVE_STATUS_LIVING.code, // 直播中
                LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> {
                    itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.go_to_school)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.go_to_school)?.isEnabled = true
                    itemView.findViewById<TextView>(R.id.class_report)?.visibility = View.GONE
                }

                LiveStatus.LIVE_STATUS_END.code -> {
                    // A needRecord of exactly 0 hides playback. Any other value, including null
                    // from a missing liveContent, shows the enabled 看回放 button.
                    if (liveCardDTO.liveContent?.needRecord == 0) {
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.text = "看回放"
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.isEnabled = true

                    }

                    itemView.findViewById<TextView>(R.id.go_to_school)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.class_report)?.visibility = View.VISIBLE
                }

                LiveStatus.LIVE_STATUS_TRANSCODING.code -> {//回放生成中
                    // Uses the same test as the ended case, but shows the playback button disabled
                    // with 回放生成中.
                    if (liveCardDTO.liveContent?.needRecord == 0) {
                            itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility = View.GONE
                        } else {
                            itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.play_back_stat)?.isEnabled = false
                            itemView.findViewById<TextView>(R.id.play_back_stat)?.text = "回放生成中"

                        }

                        itemView.findViewById<TextView>(R.id.go_to_school)?.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.class_report)?.visibility = View.VISIBLE




                }

                LiveStatus.LIVE_STATUS_TRANSCODE_FAILED_OR_NO_NEED_REPLY.code -> {//回放生成失败
                    // This branch tests needRecord == 1 instead, so null or any value other than 1
                    // hides playback. A value of 1 shows it disabled with the same 回放生成中 text.
                    if (liveCardDTO.liveContent?.needRecord == 1) {
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.isEnabled = false
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.text = "回放生成中"

                    }else{
                        itemView.findViewById<TextView>(R.id.play_back_stat)?.visibility = View.GONE
                    }

                    itemView.findViewById<TextView>(R.id.go_to_school)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.class_report)?.visibility = View.VISIBLE
                }
            }

            // For audition cards, a disabled join button is enabled and given the grey rounded
            // background. Only the enabled state changes, so a join button hidden above stays
            // hidden.
            if (liveCardDTO.isAudition == 1) {
                val goToSchool = itemView.findViewById<TextView>(R.id.go_to_school)
                if (!goToSchool.isEnabled) {
                    itemView.findViewById<TextView>(R.id.go_to_school).isEnabled = true

                    itemView.findViewById<TextView>(R.id.go_to_school)
                        .background = K12Application.getInstance().getDrawable(R.drawable.shape_gray_bg_round_cornor)


                }


            }

            bindCardLists(liveCardDTO)
            // This reads the visibilities set above, so it must come after every button and
            // class-state change in bind.
            refreshDividerAndButtons()
        }



    }

    //刷新上下两部分是否显示
    private fun refreshDividerAndButtons() {
        // The divider and button container are reset to gone, then shown again only if any of the
        // six buttons is visible. For example, an ended lesson with needRecord 0 still shows them,
        // because class_report is visible.
        itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.button_lay)?.visibility = View.GONE
        val list = listOf<TextView>(
            itemView.findViewById<TextView>(R.id.go_to_school),
            itemView.findViewById<TextView>(R.id.preview_homework),
            itemView.findViewById<TextView>(R.id.before_class_test),
            itemView.findViewById<TextView>(R.id.hand_homework),
            itemView.findViewById<TextView>(R.id.class_report),
            itemView.findViewById<TextView>(R.id.play_back_stat)
        )

        // The first visible button is enough: both views are shown and the loop stops.
        loop@ for (view in list) {
            if (view.visibility !=(View.VISIBLE)) continue
            itemView.findViewById<View>(R.id.divider)?.visibility = (View.VISIBLE)
            itemView.findViewById<ConstraintLayout>(R.id.button_lay)?.visibility = View.VISIBLE
            break@loop
        }

        //课堂学习情况容器
        itemView.findViewById<LinearLayout>(R.id.class_state_lay)?.visibility = View.GONE
        // class_state_lay was just hidden and is shown again when any of its direct children is
        // visible, however many children it has.
        itemView.findViewById<LinearLayout>(R.id.class_state_lay)?.let {
            for (i in 0 until it.childCount) {
                if (it.getChildAt(i).visibility == View.VISIBLE) {
                    itemView.findViewById<LinearLayout>(R.id.class_state_lay)?.visibility = View.VISIBLE
                    break
                }
            }
        }
    }

    private fun bindCardLists(liveCardDTO: LiveCardDTO) {
        // Each card row is shown only for a non-empty list. unit_cards_lay reads both rows'
        // visibility, so it must be set after them.
        itemView.findViewById<QLinearLayout>(R.id.preview_cards_lay).visibility =
            if (liveCardDTO.getPreviewChildUnitCards().isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<QLinearLayout>(R.id.after_cards_lay).visibility =
            if (liveCardDTO.getAfterClassChildUnitCards().isNullOrEmpty()) View.GONE else View.VISIBLE

        itemView.findViewById<ConstraintLayout>(R.id.unit_cards_lay).visibility =
            if (itemView.findViewById<QLinearLayout>(R.id.after_cards_lay).visibility == View.VISIBLE ||
                itemView.findViewById<QLinearLayout>(R.id.preview_cards_lay).visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Each action label starts at 查看 with the grey arrow. It switches to 待完成 with the yellow
        // arrow and its own text colour when any card has contentType 4 and a paper status of 0 or
        // 5. A null list or a null paper keeps the default.
        val previewCardAction = itemView.findViewById<TextView>(R.id.preview_cards_action)
        val previewCards = liveCardDTO.getPreviewChildUnitCards()
        previewCardAction?.text = "查看"
        previewCardAction?.setTextColor(Color.parseColor("#FF5C5B5B"))
        previewCardAction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.play_arrow_grey,
            0
        )

        previewCards?.forEach {
            if (it.contentType == 4) {
                when (it.paper?.paperStatus) {
                    0, 5 -> {
                        previewCardAction?.text = "待完成"
                        previewCardAction?.setTextColor(Color.parseColor("#FF8F3F"))
                        previewCardAction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.play_arrow_yellow,
                            0
                        )
                        // return@forEach ends only this card's lambda. The loop goes on to later
                        // cards, which can only write the same values again.
                        return@forEach
                    }
                }
            }
        }

        val afterCardAction = itemView.findViewById<TextView>(R.id.after_cards_action)
        val afterCards = liveCardDTO.getAfterClassChildUnitCards()
        afterCardAction?.text = "查看"
        afterCardAction?.setTextColor(Color.parseColor("#FF5C5B5B"))
        afterCardAction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.play_arrow_grey,
            0
        )
        afterCards?.forEach {
            if (it.contentType == 4) {
                when (it.paper?.paperStatus) {
                    0, 5 -> {
                        afterCardAction?.text = "待完成"
                        afterCardAction?.setTextColor(Color.parseColor("#FF8F3F"))
                        afterCardAction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.play_arrow_yellow,
                            0
                        )
                        // A plain return leaves bindCardLists at the first matching after-class
                        // card. Nothing follows this loop, so the outcome matches the preview
                        // loop.
                        return
                    }
                }
            }
        }
    }
}
