/*
 * Shows live-class quiz questions one at a time and submits the student's answers. It also opens a
 * dialog that lists the answers and results for the whole quiz. updateQuestionList takes a new
 * list and its status; by that status it hides the layout, shows a question through showQuestion,
 * or opens showResultDialog. Question panels are built by question type, cached by index and
 * placed in a scroll container. The panels call back into onChanged and submit, which write the
 * answer form into the shared list entry and redraw the submit button and result label. The submit
 * handlers use the members exposed below, and after a submit they move to the next question.
 */
package com.renterio.study.module.live.question

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.renterio.study.R
import com.renterio.study.module.live.question.dto.LiveStudentQuestionDTO
import com.renterio.study.module.live.question.dto.LiveStudentQuestionListDTO
import com.renterio.study.module.live.question.dto.QuestionAnswerformDTO
import com.renterio.study.module.live.ui.LiveActivity

import app.live.question.AnswerChangeListener
import app.live.question.AnswerSubmitter
import app.live.question.AudioQuestionView
import app.live.question.BaseQuestionView
import app.live.question.DialogHelper
import app.live.question.DismissClickListener
import app.live.question.HeightLimitListener
import app.live.question.QuestionBlankView
import app.live.question.QuestionChoiceView
import app.live.question.QuestionJudgeView
import app.live.question.QuestionPanel
import app.live.question.PictureAnswerView
import app.live.question.SubmitErrorHandler
import app.live.question.SubmitResultHandler
import app.live.question.SubmitTask
import app.error.ServerApi
import app.res.AppUtils
import app.util.subscribeBy

import unnamed.QuestionClickListener

/**
 * Serves as both the answer-change listener and the submitter for every panel it builds, so all
 * panel events come back to this one instance.
 */
class QuestionLay(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), AnswerChangeListener, AnswerSubmitter {

    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Copied into every answer form that submit builds, so it must be set before the first submit.
     */
    var groupId: Long = 0

    /**
     * The four buttons get listeners with the indexes DEFAULT_INDEX to DEFAULT_INDEX + 3, in the
     * order toggle, submit, previous, next. Any button missing from the inflated layout is skipped
     * by the safe call.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val questionBtn = findViewById<TextView>(R.id.question_btn)
        val submitBtn = findViewById<Button>(R.id.question_submit)
        val btnPrevious = findViewById<Button>(R.id.question_btn_previous)
        val btnNext = findViewById<Button>(R.id.question_btn_next)
        questionBtn?.setOnClickListener(QuestionClickListener(DEFAULT_INDEX, this))
        submitBtn?.setOnClickListener(QuestionClickListener(DEFAULT_INDEX + 1, this))
        btnPrevious?.setOnClickListener(QuestionClickListener(DEFAULT_INDEX + 2, this))
        btnNext?.setOnClickListener(QuestionClickListener(DEFAULT_INDEX + 3, this))
    }

    companion object {

        /**
         * Used both as the first question index and as the base of the button listener indexes.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Called at the end of each updateQuestionList with true when the layout ended up VISIBLE, so
     * the host can lay itself out to match.
     */
    var onQuestionLayVisibility: ((Boolean) -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Panels keyed by question index, so going back to a question reuses its panel and keeps the
     * input on it; it is cleared whenever a new list arrives.
     */
    private val panelCache = mutableMapOf<Int, QuestionPanel>()
    /**
     * The list entries are written in place by submit, so this list is also the local record of
     * which questions have been answered.
     */
    var questionList: LiveStudentQuestionListDTO? = null
    var currentIndex: Int = 0
    /**
     * The panel now in the container, which submit reads its result from; it is null when the
     * index has no question or the type is not 0 to 4.
     */
    private var currentPanel: QuestionPanel? = null

    /**
     * Kept so that a newer result dialog, or status 3, can dismiss the one already shown.
     */
    private var resultDialog: DialogHelper? = null

    // the members the submit handlers use, under their names
    val questionPanel get() = currentPanel
    var runningAnimation: Animation? = null
    fun <T : View> findView(id: Int): T? = findViewById(id)
    /**
     * Lets the submit handlers redraw the button and result label from a form, as
     * setAnswerLayEnable does for null and non-null input.
     */
    fun updateAnswerform(dto: QuestionAnswerformDTO?) = setAnswerLayEnable(dto)
    /**
     * Moves to the next question and then clears the chat input state.
     */
    fun afterSubmit() = showNextQuestion()

    /**
     * Takes a fresh list and reacts to its status. Status 0 hides the layout, 1 shows the question
     * at index, 2 opens the result dialog, and 3 hides the layout, closes any result dialog and
     * shows a toast. A null or other status leaves the layout visible and changes nothing else.
     */
    @SuppressLint("SetTextI18n")
    fun updateQuestionList(studentQuestionList: LiveStudentQuestionListDTO?, index: Int = DEFAULT_INDEX) {
        // Cleared first, because panels cached for the old list would show old questions under the
        // same indexes.
        panelCache.clear()
        questionList = studentQuestionList
        currentIndex = index
        // Set visible before the switch so that only statuses 0 and 3 end hidden; the check at the
        // end reads this final value.
        visibility = View.VISIBLE
        when (questionList?.status) {
            0 -> {
                visibility = View.GONE
            }
            1 -> {
                findViewById<Group>(R.id.group1)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.question_btn)?.text = "答题器"
                showQuestion(currentIndex)
            }
            2 -> {
                findViewById<Group>(R.id.group1)?.visibility = View.GONE
                findViewById<TextView>(R.id.question_btn)?.text = "答题结果"
                showResultDialog()
            }
            3 -> {
                visibility = View.GONE
                findViewById<TextView>(R.id.question_btn)?.text = "答题结果"
                resultDialog?.dialog?.dismiss()
                AppUtils.showToast(-1, "讲师已关闭了本次练习")
            }
        }
        onQuestionLayVisibility?.invoke(visibility == View.VISIBLE)
    }

    /**
     * Called by a panel when its answer changes, and at the end of showQuestion. It resets the
     * button to the default label, then enables, disables or replaces it by the panel's answer and
     * the stored form.
     */
    override fun onChanged() {
        questionList?.questions?.let { list ->
            AppUtils.ifBothNotNull(
                list.getOrNull(currentIndex),
                currentPanel,
                { dto, panel ->
                    val btn = findViewById<Button>(R.id.question_submit)
                    btn?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.question_result)?.visibility = View.GONE
                    btn?.text = "提交"
                    // With no answer, the button stays disabled. With an answer and no form yet,
                    // it is enabled. With a form, the button is made INVISIBLE, so it keeps its
                    // space, and the result label is shown in its place.
                    if (panel.hasAnswer()) {
                        if (dto.questionAnswerform == null) {
                            btn?.isEnabled = true
                        } else {
                            btn?.isEnabled = false
                            btn?.text = "已提交"
                            btn?.visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.question_result)?.visibility = View.VISIBLE
                            // Branches are taken top to bottom, so types 4 and 3 always show the
                            // answered label. Otherwise judgeResult 1, 2 or 0 picks the label, for
                            // example type 0 with judgeResult 2 shows the wrong label in the
                            // second colour. There is no else branch here, so any other
                            // judgeResult shows the label with whatever text it already had.
                            when {
                                dto.questionAnswerform?.liveQuestionType == 4 -> {
                                    findViewById<TextView>(R.id.question_result)?.text = "已作答"
                                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                                        Color.parseColor("#15FF00"))
                                }
                                dto.questionAnswerform?.liveQuestionType == 3 -> {
                                    findViewById<TextView>(R.id.question_result)?.text = "已作答"
                                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                                        Color.parseColor("#15FF00"))
                                }
                                dto.questionAnswerform?.judgeResult == 1 -> {
                                    when {
                                        dto.questionAnswerform?.liveQuestionType == 4 -> {
                                            findViewById<TextView>(R.id.question_result)?.text = "已作答"
                                        }
                                        dto.questionAnswerform?.liveQuestionType == 3 -> {
                                            findViewById<TextView>(R.id.question_result)?.text = "已作答"
                                        }
                                        else -> {
                                            findViewById<TextView>(R.id.question_result)?.text = "正确"
                                        }
                                    }
                                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                                        Color.parseColor("#15FF00"))
                                }
                                dto.questionAnswerform?.judgeResult == 2 -> {
                                    findViewById<TextView>(R.id.question_result)?.text = "错误"
                                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                                        Color.parseColor("#025DFE"))

                                }
                                dto.questionAnswerform?.judgeResult == 0 -> {
                                    findViewById<TextView>(R.id.question_result)?.text = "未作答"
                                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                                        Color.parseColor("#025DFE"))
                                }
                            }
                        }
                    } else {
                        btn?.isEnabled = false
                    }
                })
        }
        // Runs after the branches above and overrides them: a panel that reports isSubmittable
        // hides both the button and the result label.
        if (currentPanel?.isSubmittable() == true) {
            findViewById<Button>(R.id.question_submit)?.visibility = View.GONE
            findViewById<TextView>(R.id.question_result)?.visibility = View.GONE
        }
    }

    /**
     * Reports false at once when the panel has no result or an empty reply. Otherwise it stores a
     * new answer form on the current list entry and sends it; the outcome goes to
     * SubmitErrorHandler or SubmitResultHandler together with the callback.
     */
    override fun submit(callback: (Boolean) -> Unit) {
        val result = currentPanel?.result
        val question = currentPanel?.question
        // Here the callback runs at once, before any request, so callers must not expect it to be
        // asynchronous.
        if (result == null || result.reply.isNullOrEmpty()) {
            callback(false)
            return
        }
        //更新本地数据缓存
        val list = questionList?.questions
        val dto = list?.getOrNull(currentIndex)
        // The answer form is written into the local list before the request is sent and cleared
        // again if the request fails. The 0L and 1 are passed as given.
        val submitDto = if (list == null || dto == null) null else {
            // Built from the list entry's question id and type but from the panel's reply and
            // submit time; the user id falls back to 0 when the list has none.
            dto.questionAnswerform = QuestionAnswerformDTO(
                0L, 1,
                dto.question.id,
                dto.question.liveQuestionType,
                result.reply, result.submitTime,
                questionList?.userId ?: 0, groupId
            )
            dto.questionAnswerform
        }
        // The request goes to the live id of the panel's question, not the list entry's. On error,
        // the form written above is removed and the button is unlocked before the error handler
        // runs, so the student can submit again.
        AppUtils.ifBothNotNull(submitDto, question, { vo, q ->
            ServerApi.getInstance().submitLiveQuestion(q.question.liveId, vo)
                .subscribeBy(onError = {
                    dto?.questionAnswerform = null
                    setAnswerLayEnable(null)
                    SubmitErrorHandler(SubmitTask(this, vo, callback))(it)
                }) {
                    q.questionAnswerform = vo
                    // The form takes the server's verdict before it shows; then the next question
                    //提交成功进入下一条
                    SubmitResultHandler(SubmitTask(this, vo, callback), q, vo)(it)
                }
        })
    }

    /**
     * Redraws the submit area for a stored form, or for no form. Null leaves the panel editable
     * with an enabled submit button. A form locks the panel and button, hides the button and shows
     * the result label, using the same rules as onChanged plus an else branch for unknown
     * judgeResult values.
     */
    private fun setAnswerLayEnable(dto: QuestionAnswerformDTO?) {
        findViewById<Button>(R.id.question_submit)?.text = "提交"
        findViewById<Button>(R.id.question_submit)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.question_result)?.visibility = View.GONE
        // Holds whether the panel and submit button stay editable; it turns false as soon as a
        // form exists.
        var boolean = true
        if (dto != null) {
            boolean = false
            findViewById<Button>(R.id.question_submit)?.text = "已提交"
            // INVISIBLE rather than GONE keeps the button's space, so the result label can take
            // its place without the layout shifting.
            findViewById<Button>(R.id.question_submit)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.question_result)?.visibility = View.VISIBLE
            when {
                dto.liveQuestionType == 4 -> {
                    findViewById<TextView>(R.id.question_result)?.text = "已作答"
                    findViewById<TextView>(R.id.question_result)?.setTextColor(Color.parseColor("#15FF00"))
                }
                dto.liveQuestionType == 3 -> {
                    findViewById<TextView>(R.id.question_result)?.text = "已作答"
                    findViewById<TextView>(R.id.question_result)?.setTextColor(Color.parseColor("#15FF00"))
                }
                dto.judgeResult == 1 -> {
                    when {
                        dto.liveQuestionType == 4 -> {
                            findViewById<TextView>(R.id.question_result)?.text = "已作答"
                        }
                        dto.liveQuestionType == 3 -> {
                            findViewById<TextView>(R.id.question_result)?.text = "已作答"
                        }
                        else -> {
                            findViewById<TextView>(R.id.question_result)?.text = "正确"
                        }
                    }
                    findViewById<TextView>(R.id.question_result)?.setTextColor(Color.parseColor("#15FF00"))
                }
                dto.judgeResult == 2 -> {
                    findViewById<TextView>(R.id.question_result)?.text = "错误"
                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                        Color.parseColor("#025DFE"))
                }
                dto.judgeResult == 0 -> {
                    findViewById<TextView>(R.id.question_result)?.text = "未作答"
                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                        Color.parseColor("#025DFE"))
                }
                else -> {
                    findViewById<TextView>(R.id.question_result)?.text = "未作答"
                    findViewById<TextView>(R.id.question_result)?.setTextColor(
                        Color.parseColor("#025DFE"))
                }
            }
        }
        // The panel is locked or unlocked along with the button, so a submitted answer can't be
        // edited while its form is stored.
        currentPanel?.setQuestionLayEnable(boolean)
        findViewById<Button>(R.id.question_submit)?.isEnabled = boolean
        // Applied last, so panels that report isSubmittable never show the button or the result
        // label, even with a form present.
        if (currentPanel?.isSubmittable() == true) {
            findViewById<Button>(R.id.question_submit)?.visibility = View.GONE
            findViewById<TextView>(R.id.question_result)?.visibility = View.GONE
        }
    }

    /**
     * Moves one question ahead and clamps to the last index, so with 3 questions index 2 becomes
     * 3, is clamped back to 2, and the last question is shown again.
     */
    private fun showNextQuestion() {
        questionList?.questions?.let {
            // This return leaves the whole function because let is inline, so resetInput is
            // skipped when the index is already past the end. When the list has no questions, the
            // block is skipped but resetInput still runs.
            if (currentIndex >= it.size) return
            currentIndex++
            if (currentIndex < 0 || currentIndex >= it.size) {
                currentIndex = it.size - 1
            }
            showQuestion(currentIndex)
        }
        resetInput()
    }

    /**
     * 移除输入框的文本监听,并重置交互状态
     */
    fun resetInput() {
        (context as LiveActivity)
            .inputLayout
            ?.textChangedListener = null
        // Runs after the listener is removed, so clearing the input text can't trigger the old
        // listener.
        clearInteractState()
    }

    /**
     * 清除输入内容及状态
     */
    fun clearInteractState() {
        // Checked here, unlike resetInput, so this method does nothing when the context is not a
        // LiveActivity.
        if (context is LiveActivity) {
            (context as LiveActivity).viewModel?.forbiddenStatus?.value = -1
            (context as LiveActivity).inputLayout?.setContent("")
        }
    }

    /**
     * 显示答题结果弹窗
     */
    fun showResultDialog() {
        // Returns with no dialog when no list has been received yet.
        val it: LiveStudentQuestionListDTO = questionList ?: return
        //关闭上个dialog
        resultDialog?.dialog?.dismiss()
        val context = context
        // A new helper is made for each call and stored, so the next call or status 3 can close
        // this dialog.
        val helper = DialogHelper(context)
        resultDialog = helper
        helper.questionList = it
        //初始化弹窗视图
        val layoutResourceId = com.pijiang.edu.R.layout.dialog_question_result
        val dlgView = LayoutInflater.from(context).inflate(layoutResourceId, null)
        //初始化表格
        for ((index, seed) in it.questions.withIndex()) {
            val dto: LiveStudentQuestionDTO = seed
            // Only the last row has no following row, so it gets no divider line.
            val hasNext =
                index < it.questions.size - 1
            val group = dlgView.findViewById<LinearLayout>(R.id.result_table_lay)
            val rowView =
                View.inflate(helper.context, com.pijiang.edu.R.layout.question_result_row, null)
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the
            // table width.
            group.addView(rowView, -1, -2)
            rowView.findViewById<TextView>(R.id.tv_serial)?.text = "第${index + 1}题"//序号
            // My answer is built from the stored form's type. Type 2 replies are joined by new
            // lines and type 0 replies by ", ", so replies A and C give "A, C". For type 1, each
            // reply adds one of two labels, chosen by whether it is "1".
            val answerText = StringBuilder()
            //我的作答
            dto.questionAnswerform?.reply?.forEachIndexed { i, singleReplyDTO ->
                when (dto.questionAnswerform?.liveQuestionType) {
                    2 -> {
                        answerText.append(singleReplyDTO.singleReply)
                        val size = dto.questionAnswerform?.reply?.size ?: 1
                        if (i < size - 1) {
                            answerText.append("\n")
                        }
                    }
                    0 -> {
                        answerText.append(singleReplyDTO.singleReply)
                        val size = dto.questionAnswerform?.reply?.size ?: 1
                        if (i < size - 1) {
                            answerText.append(", ")
                        }
                    }
                    1 -> {
                        if (singleReplyDTO.singleReply == "1") {
                            answerText.append("对")
                        } else {
                            answerText.append("错")
                        }
                    }
                }
            }
            // Types 3 and 4 show only whether a reply exists, because their replies are not turned
            // into text above.
            val statusText = if (dto.questionAnswerform?.reply.isNullOrEmpty()) "未作答" else "已作答"
            if (dto.question.liveQuestionType == 4) {
                answerText.append(statusText)
            } else if (dto.question.liveQuestionType == 3) {
                answerText.append(statusText)
            }
            rowView.findViewById<TextView>(R.id.tv_my_answer)?.text = answerText.toString() //作答
            //参考答案
            val refText = StringBuilder()
            // The reference column is built from the question's type. Blank answers are added
            // through their string form, one per line, and choice options are added only when
            // correct is 1, with the trailing ", " cut off.
            when (dto.question.liveQuestionType) {
                2 -> {
                    dto.question.liveQuestionContent.blankAnswers.forEachIndexed { i, standardAnswerDTO ->
                        refText.append("${standardAnswerDTO}")
                        if (i < dto.question.liveQuestionContent.blankAnswers.size - 1) {
                            refText.append("\n")
                        }
                    }
                }
                0 -> {
                    dto.question.liveQuestionContent.choiceAnswers.forEachIndexed { _, standardAnswerDTO ->
                        if (standardAnswerDTO.correct == 1) {
                            refText.append("${standardAnswerDTO.option}, ")
                        }
                    }
                    // Also leaves the text empty when no option is marked correct, since nothing
                    // was appended.
                    if (refText.endsWith(", ")) {
                        refText.delete(refText.length - 2, refText.length)
                    }
                }
                1 -> {
                    if (dto.question.liveQuestionContent.judgeAnswer == 1) {
                        refText.append("对")
                    } else {
                        refText.append("错")
                    }
                }
                4 -> {
                    refText.append(dto.question.liveQuestionContent.evalInfo.refText)
                }
                3 -> {
                    if (dto.questionAnswerform != null && !dto.questionAnswerform?.reply.isNullOrEmpty()) {
                        refText.append("待老师点评")
                    } else {
                        refText.append("未作答")
                    }
                }
            }
            rowView.findViewById<TextView>(R.id.tv_reference_answer)?.text = refText.toString()

            //作答反馈
            val result = dto.questionAnswerform?.judgeResult ?: 0
            // Type 4 shows the first reply's score, or 0 when it has none. Type 3 waits for the
            // teacher when a reply exists. Other types use judgeResult, which counts as 0 when
            // there is no form, so unanswered rows show the unanswered label.
            if (dto.question.liveQuestionType == 4) {
                if (dto.questionAnswerform != null && !dto.questionAnswerform?.reply.isNullOrEmpty()) {
                    rowView.findViewById<TextView>(R.id.tv_judeg)?.text =
                        (dto.questionAnswerform?.reply?.getOrNull(0)?.replyScore ?: 0).toString()
                    rowView.findViewById<TextView>(R.id.tv_judeg)
                        ?.setTextColor(Color.parseColor("#15FF00"))
                } else {
                    rowView.findViewById<TextView>(R.id.tv_judeg)?.text = "未作答"
                    rowView.findViewById<TextView>(R.id.tv_judeg)
                        ?.setTextColor(Color.parseColor("#025DFE"))
                }

            } else if (dto.question.liveQuestionType == 3) {
                if (dto.questionAnswerform != null && !dto.questionAnswerform?.reply.isNullOrEmpty()) {
                    rowView.findViewById<TextView>(R.id.tv_judeg)?.text = "待老师点评"
                    rowView.findViewById<TextView>(R.id.tv_judeg)
                        ?.setTextColor(Color.parseColor("#FF8F3F"))
                } else {
                    rowView.findViewById<TextView>(R.id.tv_judeg)?.text = "未作答"
                    rowView.findViewById<TextView>(R.id.tv_judeg)
                        ?.setTextColor(Color.parseColor("#025DFE"))
                }
            } else if (result == 1) {
                rowView.findViewById<TextView>(R.id.tv_judeg)?.text = "正确"
                rowView.findViewById<TextView>(R.id.tv_judeg)
                    ?.setTextColor(Color.parseColor("#15FF00"))
            } else if (result == 2) {
                rowView.findViewById<TextView>(R.id.tv_judeg)?.text = "错误"
                rowView.findViewById<TextView>(R.id.tv_judeg)
                    ?.setTextColor(Color.parseColor("#025DFE"))
            } else if (result == 0) {
                rowView.findViewById<TextView>(R.id.tv_judeg)?.text = "未作答"
                rowView.findViewById<TextView>(R.id.tv_judeg)
                    ?.setTextColor(Color.parseColor("#025DFE"))
            }
            //分割线
            if (hasNext) {
                rowView.findViewById<View>(R.id.dash_line)?.visibility = View.VISIBLE
            } else {
                rowView.findViewById<View>(R.id.dash_line)?.visibility = View.GONE
            }
        }
        //初始化dialog样式
        dlgView.minimumWidth = helper.display.width
        //关闭弹窗按钮
        dlgView.findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener(DismissClickListener(helper))
        // Added before the dialog is built; it gets the helper and the view, so it can act on
        // later layout passes of this view.
        dlgView.addOnLayoutChangeListener(HeightLimitListener(helper, dlgView))
        //初始化Dialog + 设置style + 显示
        helper.dialog =
            Dialog(helper.context, com.pijiang.edu.R.style.ActionSheetDialogStyle)
        // Width -1 is MATCH_PARENT, so the content fills the dialog window across its width.
        val lp = ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
        helper.dialog?.setContentView(dlgView, lp)
        helper.dialog?.setCancelable(true)
        val window: Window? = helper.dialog?.window
        // Padding is cleared and the window width set to MATCH_PARENT, so the sheet reaches both
        // screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val wManager: WindowManager.LayoutParams? = window?.attributes
        wManager?.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (window != null) {
            window.attributes = wManager
        }
        // Sets the sheet's gravity to the bottom-left of the screen.
        window?.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        helper.dialog?.show()
    }

    /**
     * 切换题目
     */
    fun showQuestion(index: Int) {
        // Shows the question at index. It reuses a cached panel, or builds one by type, wiring its
        // submitter and change listener to this layout. It then updates the indicator, the
        // navigation buttons and the submit area, swaps the panel into the container and caches
        // it.
        questionList?.questions?.let { questions ->
            val question = questions.getOrNull(index)
            currentPanel = panelCache[index]
            if (currentPanel == null) {
                // Types map to panels as 0 choice, 1 judge, 2 blank, 3 picture and 4 audio; any
                // other type, or an index past the end, gives no panel.
                val questionView: BaseQuestionView? = when (question?.question?.liveQuestionType) {
                    0 -> QuestionChoiceView(context)
                    1 -> QuestionJudgeView(context)
                    2 -> QuestionBlankView(context)
                    3 -> PictureAnswerView(context)
                    4 -> AudioQuestionView(context)
                    else -> null
                }
                questionView?.apply {
                    // Each panel inflates its own layout id and adds it to itself, so it is built
                    // before the question is set on it.
                    val inflated = View.inflate(this.context, this.getLayoutId(), null) as ViewGroup
                    inflateView = inflated
                    this.addView(inflated)
                    toSubmit = this@QuestionLay
                    onAnswerChanged = this@QuestionLay
                }
                if (question != null) {
                    questionView?.question = question

                }
                currentPanel = questionView
            }
            // The indicator counts from 1, so index 0 of 5 questions reads "第1/5题".
            findViewById<TextView>(R.id.question_indicator)?.text =
                "第${index + 1}/${questions.size}题"
            // Previous is enabled only after the first question, and next only before the last
            // one.
            findViewById<Button>(R.id.question_btn_previous)?.isEnabled = index > 0
            findViewById<Button>(R.id.question_btn_next)?.isEnabled =
                index < questions.size - 1
            val answer = question?.questionAnswerform
            // The stored form decides whether the panel opens locked. onChanged at the end may
            // change the button again; with no form and no answer, for example, this enables it
            // and onChanged disables it.
            setAnswerLayEnable(answer)
        }

        // Only one panel is in the container at a time; the panel is stored in the cache under
        // index after it is placed.
        currentPanel?.run {
            val container = this@QuestionLay.findViewById<ScrollView>(R.id.question_container)
            val view = this.view
            container?.removeAllViews()
            container?.addView(view)
            panelCache[index] = this
        }
        // Called last, so the submit button matches the panel's current answer after every switch.
        onChanged()
    }
}
