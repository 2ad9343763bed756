/*
 * Shows each option of a choice question as a square check box and returns the checked options as
 * replies. When questionAnswerform is set, only options whose text matches a stored reply are
 * shown, checked and in white. Otherwise every option is shown unchecked, using the selector
 * background. Each check change notifies onAnswerChanged, and getReply collects the texts of all
 * checked boxes.
 */
package app.live.question

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.CompoundButton
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.module.live.question.dto.SingleReplyDTO
import com.pijiang.edu.R
import java.util.ArrayList

/**
 * 选择题
 */
class QuestionChoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseQuestionView(context, null, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.question_choice_lay
    }

    /**
     * True as soon as any box is checked; false when there are none.
     */
    override fun hasAnswer(): Boolean {
        for (i in 0 until inflateView.childCount) {
            val view = inflateView.getChildAt(i) as CheckBox
            if (view.isChecked) {
                return true
            }
        }
        return false
    }

    override fun updateView() {
        inflateView.removeAllViews()
        val height = ScreenUtils.dpToPx(36f)
        val inited = liveStudentQuestionDTO.questionAnswerform != null
        // Requires the choice list; unlike the blank view, a missing list throws here instead of
        // leaving the view empty.
        val choices = liveStudentQuestionDTO.question?.liveQuestionContent?.choiceAnswers!!
        for (choice in choices) {
            // Stored replies are matched to options by option text, not by position.
            val reply = if (liveStudentQuestionDTO.questionAnswerform?.reply == null) null else
                liveStudentQuestionDTO.questionAnswerform?.reply?.find { it.singleReply == choice.option }
            if (inited && reply == null) continue
            val view = CheckBox(context)
            // Removes the check mark, so only the background and text colour show the checked
            // state.
            view.setButtonDrawable(0)
            if (inited) {
                view.setTextColor(resources.getColorStateList(R.color.white))
                view.background = null
            } else {
                view.setBackgroundResource(R.drawable.question_choice_selector)
                view.setTextColor(resources.getColorStateList(R.color.question_choice_text_color))
            }
            view.text = choice.option
            view.gravity = Gravity.CENTER
            view.textSize = 14f
            // The state is set before the listener is attached, so restoring an answer does not
            // call onAnswerChanged.
            view.isChecked = reply != null
            // Uses the same 36dp value for width and height, which keeps each option square.
            inflateView.addView(view, height, height)
            view.setOnCheckedChangeListener(ChoiceCheckedListener(this))
        }
    }

    /**
     * Returns one reply per checked box, in display order, or null after a toast when none is
     * checked.
     */
    override fun getReply(): List<SingleReplyDTO>? {
        val answer = ArrayList<SingleReplyDTO>()
        for (i in 0 until inflateView.childCount) {
            val view = inflateView.getChildAt(i) as CheckBox
            if (view.isChecked) {
                answer.add(SingleReplyDTO(view.text.toString(), 1, 0))
            }
        }
        if (answer.size == 0) {
            AppUtils.showToast(-1, "请答题后再提交")
            return null
        }
        return answer
    }

    override fun setQuestionLayEnable(enable: Boolean) {
        for (i in 0 until inflateView.childCount) {
            val child = inflateView.getChildAt(i)
            child.isEnabled = enable
        }
    }

    internal class ChoiceCheckedListener(
        private val choiceView: QuestionChoiceView
    ) : CompoundButton.OnCheckedChangeListener {
        /**
         * Forwards every toggle to the shared callback, whichever box changed.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (choiceView.onAnswerChanged != null) {
                choiceView.onAnswerChanged!!.onChanged()
            }
        }
    }
}
