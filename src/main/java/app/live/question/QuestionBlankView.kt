/*
 * Shows one text field per blank of a fill-in question and collects the texts as replies. When
 * questionAnswerform is set, the question counts as answered: only blanks with a stored reply are
 * shown, as plain white text, and taps do nothing. Otherwise each field is drawn as an input box,
 * and tapping it routes typing through the LiveActivity's shared InputLayout, whose watcher copies
 * the trimmed text back into the field. getReply then checks each field in order and returns a
 * reply list, or null after a toast.
 */
package app.live.question

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.res.AppUtils
import app.util2.MaxLengthFilter
import app.util2.ScreenUtils
import app.widget.span.SymbolPagerController
import com.renterio.study.module.live.question.dto.SingleReplyDTO
import com.renterio.study.module.live.ui.InputLayout
import com.renterio.study.module.live.ui.LiveActivity
import com.pijiang.edu.R
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 填空题
 */
class QuestionBlankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseQuestionView(context, null, defStyleAttr) {

    companion object {
        const val initialIndex = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.question_blank_lay
    }

    /**
     * Gives the hint its ordinal: index 0 shows 一. Indexes past the table fall back to the number
     * itself, so index 10 shows "10".
     */
    private val chineseNumerals = "一二三四五六七八九十".toCharArray()

    /**
     * True only when every field has text, so an empty container also counts as answered.
     */
    override fun hasAnswer(): Boolean {
        for (i in 0 until inflateView.childCount) {
            val view = inflateView.getChildAt(i) as TextView
            if (view.text.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    private val textWatcher = BlankTextWatcher(this)

    /**
     * Rebuilds the fields from scratch, so it is safe to call again after the question or its
     * answer changes.
     */
    override fun updateView() {
        inflateView.removeAllViews()
        val inited = liveStudentQuestionDTO.questionAnswerform != null
        // With no blank list, the container is left empty and hasAnswer returns true.
        val blanks = liveStudentQuestionDTO.question?.liveQuestionContent?.blankAnswers ?: return
        for ((i, blank) in blanks.withIndex()) {
            val reply =
                if (liveStudentQuestionDTO.questionAnswerform?.reply == null) null else liveStudentQuestionDTO.questionAnswerform?.reply?.getOrNull(
                    i
                )
            // In the answered state, blanks without a stored reply are skipped, so a child's
            // position can differ from its blank's index.
            if (inited && reply == null) continue
            val height = ScreenUtils.dpToPx(35f)
            val view = TextView(context)
            if (inited) {
                view.setTextColor(resources.getColor(R.color.white))
                view.background = null
                view.gravity = Gravity.CENTER_VERTICAL
            } else {
                view.setBackgroundResource(R.drawable.question_edit_background)
                view.setTextColor(resources.getColor(R.color.black))
                view.gravity = Gravity.CENTER
            }
            view.text = reply?.singleReply ?: ""
            view.hint = "请输入第${chineseNumerals.getOrNull(i) ?: i}空答案"
            view.textSize = 14f
            view.setPadding(4, 4, 4, 4)
            // The filter caps text at 12 characters and calls maxLengthHandler when input is cut.
            view.filters = arrayOf(MaxLengthFilter(12, ::maxLengthHandler))
            inflateView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height)
            // The watcher is attached after the text is set, so loading a stored reply does not
            // trigger it.
            view.addTextChangedListener(textWatcher)
            view.setOnClickListener(BlankClickListener(view, this))
        }
    }

    /**
     * Stops at the first empty or rejected field, focuses it and returns null, so no partial list
     * is returned.
     */
    override fun getReply(): List<SingleReplyDTO>? {
        val answer = ArrayList<SingleReplyDTO>()
        for (i in 0 until inflateView.childCount) {
            val view = inflateView.getChildAt(i) as TextView
            if (view.text.isNullOrEmpty()) {
                AppUtils.showToast(-1, "答案不能为空")
                view.requestFocus()
                return null;
            } else {
                // The allowed set is digits, ASCII letters, the CJK range 4E00–9FA5, space, dot
                // and each character in SymbolPagerController.symbols, all placed raw inside one
                // character class.
                val symbols = SymbolPagerController.symbols.orEmpty().joinToString("") { "$it" }
                if (!Pattern.compile("[0-9a-zA-Z\\u4E00-\\u9FA5 .$symbols]+")
                        .matcher(view.text).matches()
                ) {
                    AppUtils.showToast(-1, "仅支持数字、英文、汉字、空格、小数点")
                    view.requestFocus()
                    return null
                }
                // The third argument is 2 here, 0 in the choice view and 1 in the judge view.
                answer.add(
                    SingleReplyDTO(
                        view.text.toString(), 1, 2
                    )
                )
            }
        }
        // This is reached only when there are no fields, since any field either adds a reply or
        // returns early.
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

    /**
     * Ignores max; the message always names the limit of 12 from updateView.
     */
    private fun maxLengthHandler(max: Int) {
        AppUtils.showToast(-1, "不能超过12字")
    }

    /**
     * Opens the shared input bar for one blank field and mirrors what is typed there into that
     * field.
     */
    internal class BlankClickListener(
        private val textView: TextView, private val blankView: QuestionBlankView
    ) : View.OnClickListener {

        /**
         * Sets forbiddenStatus back to -1 on send; onClick sets it to 0 when editing starts.
         */
        class BlankSendListener(val activity: LiveActivity) : InputLayout.SendListener {
            override fun onSend(editText: EditText, text: String) {
                activity.viewModel5.forbiddenStatus.value = -1
            }
        }

        override fun onClick(v: View?) {
            // Answered questions are read-only, so taps are ignored.
            if (blankView.liveStudentQuestionDTO?.questionAnswerform != null) return
            // Requires the view to sit in a LiveActivity; any other context makes the cast throw.
            val context = blankView.context as LiveActivity
            context.inputLayout?.sendListener = BlankSendListener(context)
            // The previous watcher is removed before setContent and a new one is attached
            // afterwards, so the field edited before is not active while this field's text is
            // loaded.
            context.inputLayout?.textChangedListener = null
            val initialText = textView.text.toString()
            context.inputLayout?.setContent(initialText)
            context.inputLayout?.setCursorIndex((initialText).length)
            context.inputLayout?.textChangedListener = object : TextWatcher {
                var lastText = ""
                // Records the text before each edit so an over-long edit can be rolled back.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    lastText = s.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Length is checked after trimming. Example: typing a 13th character shows the
                // toast and restores the 12-character text, while a trailing space on 12
                // characters is kept in the bar and trimmed away in the field.
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString().trim()
                    if (text.length > 12) {
                        AppUtils.showToast(-1, "不能超过12字")
                        context.inputLayout?.setContent(lastText)
                        return
                    }
                    textView.text = text
                }
            }
            context.viewModel5.forbiddenStatus.value = 0

        }
    }
}
