/*
 * Turns taps on lesson, live and homework cards into a permission check followed by a screen
 * launch, web page, toast, audio toggle or dialog. Most entry points first run
 * checkLessonPermission or checkLiveCardPermission, which show the purchase dialog and return
 * false when access is denied. The work then splits on the runtime type of the argument and on its
 * contentType or status codes. The context and fragmentManager passed in at construction are
 * shared by every method; several methods return early when context is null. The purchase dialogs
 * cast the context to FragmentActivity.
 */
package app.calendar.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.audio.play.AudioLearning
import app.base.ListItem
import app.calendar.live.LearningHolders
import app.courseware.download.CoursewareDownloader
import app.dialog.AlertDialogBuilder
import app.error.ServerApi
import app.homework.dialog.DialogDismissListener
import app.homework.dialog.HomeworkDialog
import app.live.overlay.BottomDialog
import app.res.AppUtils
import app.util.singleSubscribeBy
import app.webview.share.H5Navigator
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.data.dto.LiveChildUnitBaseCardDTO
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

/**
 * A getter rather than a stored value, so h5Base is read again on every use; termId 42 formats to
 * h5Base + "/course/detail/42".
 */
private val COURSE_DETAIL_URL get() = H5Navigator.h5Base + "/course/detail/%s"

/**
 * Handles taps on lesson cards: permission checks, then navigation or dialogs.
 *
 * @param context the hosting screen's context.
 * @param fragmentManager host for the dialogs shown here (may be null).
 */
class LessonActionHandler(
    val context: Context?,
    val fragmentManager: FragmentManager?,
) {

    /**
     * 检查是否有权限观看某个课时 check course watch permission.
     */
    fun checkLessonPermission(lesson: LessonUnitDTO?): Boolean {
        // Denies access only when the term card lists trial unit ids, the list is non-empty and it
        // lacks this lesson's id. For example, ids [5, 7] with lesson id 6 show the purchase
        // dialog and return false, while a null or empty list returns true without a dialog.
        val expUnit = lesson?.mineTermCardDTO?.expLessonUnitIds
        if (expUnit != null) {
            if (expUnit.isNotEmpty()) {
                if (!expUnit.contains(lesson?.id)) {
                    // Both non-null assertions throw if context is null; lesson cannot be null
                    // here because expUnit was read through it.
                    showPurchaseDialogInContext(context!!, lesson!!.termId)
                    return false
                }
            }
        }
        return true
    }

    /**
     * 检查是否有权限观看某个直播卡片 check course watch permission.
     */
    fun checkLiveCardPermission(liveCard: LiveCardDTO): Boolean {
        // Blocks only trial cards (isAudition 1) whose canWatch is not 1; every other combination
        // passes.
        val isExp = liveCard.isAudition == 1
        val canWatch = liveCard.canWatch == 1
        if (isExp && !canWatch) {
            // A card without live content sends termId 0 to the purchase page.
            showPurchaseDialogInContext(context!!, liveCard.liveContent?.termId?: 0L)
            return false
        }
        return true
    }

    /**
     * 未解锁：显示解锁时间 show lock time.
     */
    fun showUnlockHint(cardDTO: LiveChildUnitBaseCardDTO) {
        // A denied lesson has already shown the purchase dialog, so no unlock hint is added on
        // top.
        if (!checkLessonPermission(cardDTO.lessonUnitDTO)) {
            return
        }
        val unlockTime = cardDTO.unitStartTime
        // A start time in the future wins over any unlock condition; the condition is shown only
        // once that time has passed.
        if (unlockTime  > System.currentTimeMillis()) {
            AppUtils.showToast("该课时解锁时间为${formatUnlockTime(unlockTime)}")
            return
        }
        // Only the first required unit name is shown; if there is none, the method shows nothing.
        val releaseCondition = cardDTO.lessonUnitDTO?.unlockCondition
            ?.unlockUnitNames?.getOrNull(0)
        releaseCondition?.apply {
            AppUtils.showToast("需要完成《${this}》才能解锁该课程")
        }
    }

    /**
     * 根据发布时间显示规则 show date.
     */
    fun formatUnlockTime(unlockTime: Long): String {
        // Both branches format the time with the year included, whichever year it falls in.
        val unlockYear = AppUtils.formatDateTime(unlockTime, "yyyy")
        val currentYear = AppUtils.formatDateTime(System.currentTimeMillis(), "yyyy")
        if (currentYear != unlockYear) {
            return AppUtils.formatDateTime(unlockTime, "yyyy.MM.dd HH:mm")
        }
        return AppUtils.formatDateTime(unlockTime, "yyyy.MM.dd HH:mm")
    }

    /**
     * 打开直播 open live.
     */
     fun openLive(dto: Any) {
        // Without a context nothing can be launched, so the tap is silently ignored.
        val context = context?: return
        if (dto is LiveCardDTO) {
            if (!checkLiveCardPermission(dto)) {
                return
            }
            // Live cards launch with the id of their lesson unit; the assertion throws if the card
            // has no lesson unit.
            LiveActivity.start(context, dto.lessonUnit!!.id, dto.liveContent)
            return
        }
        if (dto is LessonUnitDTO) {
            if (!checkLessonPermission(dto)) {
                return
            }
            // Only contentType 2 starts a live room from here.
            when (dto.contentType) {
                2 -> LiveActivity.start(context, dto.id, dto.liveContent)
                1 -> {

                }
            }
        }
    }

    /**
     * 作业列表 open paper list.
     */
    fun openPaperList(dto: Any, onActionClick: HomeworkDialog.Callback): HomeworkDialog? {
        // The permission check for live cards runs inside showListDialog, which returns null when
        // access is denied.
        if (dto is LiveCardDTO) {
            return showListDialog(dto, dto.paperCards, "作业列表", onActionClick)
        }
        if (dto is LessonUnitDTO) {
            if (!checkLessonPermission(dto)) {
                return null
            }
            // A lesson whose contentType is not 4 shows its paper cards in a list dialog;
            // contentType 4 is handled by its status below. Only the list path can return a
            // dialog; every other path returns null.
            if (dto.contentType != 4) {
                return showListDialog(dto, dto.getPaperCards(), "作业列表", onActionClick)
            }
            when (dto.status) {
                1, 2->{

                }
                3, 5, 6, 7->{
                    // Opens the report page and marks the answer form read in the background; the
                    // result is ignored through the shared no-op action.
                    H5Navigator.openWithCode(context, "/paper/%s/term/%s/answerformId/%s/report",
                        2, dto.termId.toString(), dto.contentId.toString(), dto.answerformId.toString())

                    singleSubscribeBy(ServerApi.instance5.signReadAnswerform(dto.contentId, dto.answerformId),
                        onSuccess = NoOpClickAction.instance)
                }
                0, 10->{
                    // launchOrConfirmRedo needs a context, so a null context ends the method here.
                    if (context==null){return null}
                    HandHomeWorkActivity.launchOrConfirmRedo(context, fragmentManager, null, dto.fetchPaperInfo())
                }
                4->{
                    // Status 4 opens the paper view page with term id and content id.
                    val path = "/paper/%s/view/%s"
                    H5Navigator.open(context, path, dto.termId.toString(), dto.contentId.toString())
                }
            }
        }
        return null
    }

    /**
     * 打开作业 open homework: answer it, view its report or view the paper, by its status.
     */
    fun openHomework(target: Any?) {
        // Accepts a live card, a lesson unit or a paper info object; each branch maps the same
        // status codes to the same pages.
        val context = context?: return
        if (target is LiveCardDTO) {
            val lessonUnit = target.lessonUnit
            // A card without a lesson unit matches no branch, so nothing happens.
            when (lessonUnit?.status) {
                0, 10 -> {
                    HandHomeWorkActivity.launchOrConfirmRedo(context, fragmentManager, null, lessonUnit!!.fetchPaperInfo())
                }
                1, 2 -> {

                }
                3, 5, 6, 7 -> {
                    // Statuses 3, 5, 6 and 7 open the report page and send the read mark, whose
                    // result is discarded.
                    H5Navigator.openWithCode(context, "/paper/%s/term/%s/answerformId/%s/report",
                        2, target.lessonUnit!!.termId.toString(), lessonUnit!!.contentId.toString(),
                        lessonUnit.answerformId.toString())

                    singleSubscribeBy(ServerApi.instance5.signReadAnswerform(lessonUnit.contentId, lessonUnit.answerformId),
                        onSuccess = {})
                }
                4 -> {
                    // This branch passes contentId as the paper id, like the other branches.
                    H5Navigator.open(context, "/paper/%s/view/%s", target.lessonUnit!!.termId.toString(),
                        lessonUnit!!.contentId.toString())
                }
            }
        } else if (target is LessonUnitDTO) {
            // Held in a var so that a non-paper lesson can be replaced by its first child.
            var lesson: LessonUnitDTO = target
            // a non-paper lesson opens its first child
            if (lesson.contentType != 4) {
                // A lesson with no children returns here; a first child whose contentType is also
                // not 4 falls through the next check and does nothing.
                lesson = lesson.children?.getOrNull(0)?: return
            }
            if (lesson.contentType == 4) {
                when (lesson.status) {
                    0, 10 -> {
                        HandHomeWorkActivity.launchOrConfirmRedo(context, fragmentManager, null, lesson.fetchPaperInfo())
                    }
                    1, 2 -> {

                    }
                    3, 5, 6, 7 -> {
                        H5Navigator.openWithCode(context, "/paper/%s/term/%s/answerformId/%s/report",
                            2, lesson.termId.toString(), lesson.contentId.toString(), lesson.answerformId.toString())

                        singleSubscribeBy(ServerApi.instance5.signReadAnswerform(lesson.contentId, lesson.answerformId),
                            onSuccess = {})
                    }
                    4 -> {
                        H5Navigator.open(context, "/paper/%s/view/%s", lesson.termId.toString(), lesson.contentId.toString())
                    }
                }
            }
        } else {
            // Any target that is neither of the two types above is cast to PaperInfoDTO, so null
            // or another type throws here.
            val paperInfo = target as PaperInfoDTO
            when (paperInfo.paperStatus) {
                0, 10 -> {
                    HandHomeWorkActivity.launchOrConfirmRedo(context, fragmentManager, null, paperInfo)
                }
                1, 2 -> {

                }
                3, 5, 6, 7 -> {
                    H5Navigator.openWithCode(context, "/paper/%s/term/%s/answerformId/%s/report",
                        2, (paperInfo.termId?: 0L).toString(), paperInfo.paperId.toString(),
                        paperInfo.answerformId.toString())

                    singleSubscribeBy(ServerApi.instance5.signReadAnswerform(paperInfo.paperId, paperInfo.answerformId),
                        onSuccess = {})
                }
                4 -> {
                    H5Navigator.open(context, "/paper/%s/view/%s", (paperInfo.termId?: 0L).toString(),
                        paperInfo.paperId.toString())
                }
            }
        }
    }

    /**
     * 回放点击事件
     */
     fun playLesson(target: Any?) {
        val context = context?: return
        // A null target takes this live-card path. With a null card, isExp is false and the live
        // status is null, which differs from the end code, so the transcoding alert is shown.
        if (target == null || target is LiveCardDTO) {
            val liveCard = target as LiveCardDTO?
            val isExp = liveCard?.isAudition == 1
            val canWatch = liveCard?.canWatch == 1
            if (isExp && !canWatch) {
                showPurchaseDialog(liveCard?.liveContent?.termId?: 0L)
                return
            }
            // Playback is offered only once the live session has ended; before that the user gets
            // a notice instead.
            if (liveCard?.liveContent?.liveStatus != LiveStatus.LIVE_STATUS_END.code) {//未结束
                val alert = AlertDialogBuilder.create(false, "暂不能播放", "正在转码中...", null, "知道了")
                // Without a fragment manager the alert is created but never shown.
                fragmentManager?.let { alert.show(it, "MyCenter") }
                return
            }
            if (liveCard?.playBackList.isNullOrEmpty()) {
                // With no playback points, the recording is opened directly in mode 2 without a
                // chooser.
                LiveActivity.start(context, liveCard?.lessonUnit?.id?: 0L, liveCard?.liveContent, 2)
                return
            }

            // The chooser passes the selected playback item on to LiveActivity. The assertion
            // requires the card to have live content at this point.
            val pw = VideoPointMenu(context, liveCard?.lessonUnit, liveCard?.playBackList, liveCard?.liveContent!!.preview==1) {
                LiveActivity.start(context, liveCard?.lessonUnit?.id?: 0L, liveCard?.liveContent, 2, it)
            }
            pw.show()
            // The dialog field is asserted non-null after show(), so show() must have created it.
            pw.dialog!!.show()
            return
        }
        if (target is LessonUnitDTO) {
            val mineTermCardDTO = target.mineTermCardDTO
            val mineTermExpLessonUnitIds = mineTermCardDTO?.expLessonUnitIds
            //mineTermExpLessonUnitIds为NUll时：表示购买了全部课节
            val isExp = (mineTermExpLessonUnitIds == null) || (target.id in mineTermExpLessonUnitIds)
            if (!isExp) {
                showPurchaseDialog(target.termId)
                return
            }
            when(target.contentType) {
                1 -> {
                    target.video?.let {
                        // The video is launched with its own unitId and the lesson's termId.
                        LiveActivity.start(context, it.unitId, it, target.termId)
                    }
                }
                2 -> {
                    val liveContent = target.liveContent?: return
                    // A live session that has not ended opens the live room itself instead of a
                    // recording.
                    if (liveContent.liveStatus != LiveStatus.LIVE_STATUS_END.code) {//未结束
                        LiveActivity.start(context, target.id, liveContent)
                        return
                    }

                    if (target.playBackList == null || target.playBackList!!.isEmpty()) {
                        LiveActivity.start(context, target.id, liveContent, 2)
                    } else {
                        val pw = VideoPointMenu(context, target, target.playBackList, liveContent.preview==1) {
                            LiveActivity.start(context, target.id, liveContent, 2, it)
                        }
                        pw.show()
                        pw.dialog!!.show()
                    }
                }
                4 -> {

                }
                3 -> {
                    // Tapping the audio that is already current stops the player; any other audio
                    // starts playing.
                    target.getAudio()?.let {
                        if (AudioLearning.isCurrentAudio(it.id)) {
                            AudioLearning.player.stop()
                        } else {
                            AudioLearning.playAudio(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转到课程购买页面
     */
    fun showPurchaseDialog(termId: Long) {
        // The negative button has no listener, so it only closes the dialog; the positive listener
        // returns true after opening the course page.
        AlertDialogBuilder.create(
            message = "当前课时您还没有权限\n请购买后继续观看",
            negativeText = "取消",
            negativeColor = Color.parseColor("#737373"),
            negativeListener = null,
            positiveText = "前往购买",
            positiveColor = Color.parseColor("#025DFE"),
            positiveListener  = {
                context?.let {
                    H5Activity.start(it, COURSE_DETAIL_URL.format(termId.toString()), null, 0)
                }
                true
            }
        ).show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * 跳转到课程购买页面
     */
    fun showPurchaseDialogInContext(context: Context?, termId: Long) {
        // Same dialog as showPurchaseDialog, but it uses the context passed in, which also shadows
        // the property inside the listener.
        AlertDialogBuilder.create(
            message = "当前课时您还没有权限\n请购买后继续观看",
            negativeText = "取消",
            negativeColor = Color.parseColor("#737373"),
            negativeListener = null,
            positiveText = "前往购买",
            positiveColor = Color.parseColor("#025DFE"),
            positiveListener  = {
                context?.let {
                    H5Activity.start(it, COURSE_DETAIL_URL.format(termId.toString()), null, 0)
                }
                true
            }
        ).show((context as FragmentActivity).supportFragmentManager, "")
    }


    /**
     * 跳转到课程详情
     */
     fun openCourseDetail(dto: Any) {
        if (dto is LiveCardDTO) {
            // Live cards take termId from their lesson unit; the assertion throws when the card
            // has no lesson unit.
            val termId = dto.lessonUnit!!.termId.toString()
            context?.let {
                H5Activity.start(it, COURSE_DETAIL_URL.format(termId), null, 0)
            }
            return
        }
        if (dto is LessonUnitDTO) {
            context?.let {
                // For a lesson, the URL is built from the term card's id rather than from the
                // lesson's termId.
                H5Activity.start(it, COURSE_DETAIL_URL.format(dto.mineTermCardDTO?.id.toString()), null, 0)
            }
        }
    }

    /**
     * 报告列表
     */
     fun reportCourseView(dto: Any) {
        val context = context?: return
        if (dto is LiveCardDTO) {
            if (!checkLiveCardPermission(dto)) {
                return
            }
            // The report path takes the term id followed by the lesson unit id.
            H5Navigator.open(context, "/course/report/%s/%s", dto!!.lessonUnit!!.termId.toString(), dto.lessonUnit!!.id.toString())
            return
        }
        if (dto is LessonUnitDTO) {
            if (!checkLessonPermission(dto)) {
                return
            }

            H5Navigator.open(context, "/course/report/%s/%s", dto!!.termId.toString(), dto.id.toString())
        }
    }

    /**
     * 作业列表弹窗 show the homework list in a bottom dialog.
     */
    fun showListDialog(
        target: Any?,
        list: List<LiveChildUnitBaseCardDTO>?,
        title: String?,
        onActionClick: HomeworkDialog.Callback,
    ): HomeworkDialog? {
        // Runs the permission check that matches the target type; any other target gets an empty
        // category name and no check.
        val categoryName = when(target) {
            is LiveCardDTO -> {
                if (!checkLiveCardPermission(target)) return null
                target.lessonUnit!!.name
            }
            is LessonUnitDTO -> {
                if (!checkLessonPermission(target)) return null
                target.name
            }
            else -> {
                ""
            }
        }
        val context = context?: return null
        val dialog = HomeworkDialog(context)
        val category = categoryName!!
        // With no items, a dialog is returned without a title, callback, listeners or being shown.
        if (list.isNullOrEmpty()) {
            return dialog
        }
        dialog.categoryView?.text = category
        dialog.callback = onActionClick

        val childUnitList = ArrayList<ListItem>()
        list.forEachIndexed { index, it ->
            it.index = index +1
            childUnitList.add(ListItem(ListItem.ITEM_TYPE_CARD, it))
        }
        // Registers the unit card holders before the items are set, so each card row has a holder
        // to render it.
        dialog.adapter?.holders?.putAll(LearningHolders.unitCards)
        dialog.adapter?.items = childUnitList
        dialog.adapter?.notifyDataSetChanged()

        val popView = dialog.dialog
        if (popView != null) {
            // An existing popup held by the dialog is closed before the bottom dialog takes its
            // place.
            if (popView.isShowing) {
                popView.dismiss()
            }
        }

        val dataListener = dialog.dataListener
        // These listeners are added on every call that has items; the audio listener and the
        // courseware listener are added before the dialog is shown.
        AudioLearning.addListener(dataListener)
        CoursewareDownloader.listeners.add(dialog.coursewareListener!!)

        // Both cancel flags are set so that back presses and outside taps cannot close the sheet;
        // it closes only through its own controls.
        val certDialog = BottomDialog(dialog.context!!)
        certDialog.isCancelable = false
        certDialog.setCancelable(false)
        certDialog.titleText?.text = title
        val view = dialog.view
        certDialog.container?.removeAllViews()
        certDialog.container?.addView(view)
        dialog.dialog = certDialog
        // DialogDismissListener receives the HomeworkDialog and runs when the bottom sheet is
        // dismissed.
        certDialog.setOnDismissListener(DialogDismissListener(dialog))
        dialog.dialog?.show()
        return dialog
    }

    /**
     * Resets visibility, enabled state, colour, background and label on each call, so nothing
     * carries over from an earlier styling of the same view. A null paper leaves the button
     * hidden. contentType 0 selects the preview labels and any other value selects the test
     * labels.
     */
    fun styleEntryButton(view: TextView, paperInfoDTO: PaperInfoDTO?, contentType: Int) {
        view.visibility = View.GONE
        view.isEnabled = true
        view.setTextColor(Color.parseColor("#5C5B5B"))
        view.setBackgroundResource(R.drawable.normal_btn_selector3)
        view.text = if (contentType == 0) "课前预习" else "课前测试"
        if (paperInfoDTO == null) return
        view.visibility = View.VISIBLE
        when (paperInfoDTO.paperStatus) {
            // Status 0 gets the highlighted colour and background; statuses 1 and 2 disable the
            // button; 3 and 7 switch to the report label; every other status keeps the defaults
            // but stays visible.
            0 -> {
                view.setTextColor(Color.parseColor("#025DFE"))
                view.setBackgroundResource(R.drawable.normal_btn_selector4)
            }
            1, 2 -> view.isEnabled = false
            3, 7 -> {
                view.text = if (contentType == 0) "预习报告" else "测试报告"
            }
            5 -> {
            }
        }
    }
}
