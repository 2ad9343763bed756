/*
 * Handles a true/false question with two images, keeping the choice in selectedValue: -1 for none,
 * 1 for right, 0 for wrong. JudgeClickListener sets the value and calls refreshSelection, which
 * redraws both images and then notifies onAnswerChanged. updateView wires the clicks and resets
 * both backgrounds. When questionAnswerform is set, it also reads the stored reply and redraws,
 * which shows only the chosen image, tinted white.
 */
package app.live.question

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.res.AppUtils
import com.renterio.study.module.live.question.dto.SingleReplyDTO
import com.pijiang.edu.R
import java.util.ArrayList

/**
 * 判断题
 */
class QuestionJudgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseQuestionView(context, null, defStyleAttr) {


    companion object {
        const val refreshFlag = 0
    }


    /**
     * Written by JudgeClickListener and updateView, and read by hasAnswer, refreshSelection and
     * getReply.
     */
    var selectedValue: Int = -1

    private val clickListener = JudgeClickListener(this)

    override fun getLayoutId(): Int {
        return R.layout.question_judge_lay
    }

    override fun hasAnswer(): Boolean {
        return selectedValue != -1
    }

    override fun updateView() {
        findViewById<ImageView>(R.id.question_judge_right)?.setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.question_judge_wrong)?.setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.question_judge_right)!!
            .setBackgroundResource(R.drawable.question_choice_back_unchecked)
        findViewById<ImageView>(R.id.question_judge_wrong)!!
            .setBackgroundResource(R.drawable.question_choice_back_unchecked)
        if (liveStudentQuestionDTO.questionAnswerform != null) {
            val reply = liveStudentQuestionDTO.questionAnswerform?.reply?.getOrNull(0)

            try {
                // A missing reply gives -1. A non-numeric reply leaves the previous value
                // unchanged, since the exception is swallowed.
                selectedValue = if (reply == null || reply.singleReply == null) -1 else reply.singleReply!!.toInt()
            } catch (e: NumberFormatException) {
            }
            // Redraws only in the answered state; otherwise the unchecked backgrounds set above
            // stay as they are.
            refreshSelection()
        }
    }

    fun refreshSelection() {
        // Any value other than 1 takes the else branch, so it is drawn as wrong.
        if (selectedValue == 1) {
            findViewById<ImageView>(R.id.question_judge_right)
                ?.setBackgroundResource(R.drawable.question_choice_back_checked)
            findViewById<ImageView>(R.id.question_judge_wrong)
                ?.setBackgroundResource(R.drawable.question_choice_back_unchecked)
        } else {
            findViewById<ImageView>(R.id.question_judge_wrong)
                ?.setBackgroundResource(R.drawable.question_choice_back_checked)
            findViewById<ImageView>(R.id.question_judge_right)
                ?.setBackgroundResource(R.drawable.question_choice_back_unchecked)
        }
        // Tints are cleared on each redraw, so the white tint applies only in the answered state.
        findViewById<ImageView>(R.id.question_judge_right)?.imageTintList = null
        findViewById<ImageView>(R.id.question_judge_wrong)?.imageTintList = null
        if (liveStudentQuestionDTO.questionAnswerform != null) {
            if (selectedValue == 1) {
                findViewById<ImageView>(R.id.question_judge_right)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.question_judge_wrong)?.visibility = View.GONE
                findViewById<ImageView>(R.id.question_judge_right)?.background = null
                findViewById<ImageView>(R.id.question_judge_right)?.imageTintList =
                    resources.getColorStateList(R.color.white)
            } else {
                findViewById<ImageView>(R.id.question_judge_right)?.visibility = View.GONE
                findViewById<ImageView>(R.id.question_judge_wrong)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.question_judge_wrong)?.background = null
                findViewById<ImageView>(R.id.question_judge_wrong)?.imageTintList =
                    resources.getColorStateList(R.color.white)
            }
        }
        if (onAnswerChanged != null) {
            onAnswerChanged!!.onChanged()
        }
    }

    /**
     * The reply is selectedValue as text, which updateView parses back with toInt.
     */
    override fun getReply(): List<SingleReplyDTO>? {
        val res = ArrayList<SingleReplyDTO>()
        if (selectedValue == -1) {
            AppUtils.showToast(-1, "请答题后再提交")
        }
        res.add(SingleReplyDTO(selectedValue.toString(), 1, 1))
        return res
    }

    override fun setQuestionLayEnable(enable: Boolean) {
        findViewById<ImageView>(R.id.question_judge_wrong)?.isEnabled = enable
        findViewById<ImageView>(R.id.question_judge_right)?.isEnabled = enable
    }
}
