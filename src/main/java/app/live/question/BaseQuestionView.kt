/*
 * Shared base for question panels. Setting question stores the DTO and has the subclass redraw
 * through updateView, and result packs the subclass's reply into a SubmitVO. Subclasses supply the
 * layout, the reply and the enable state.
 */
package app.live.question

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.renterio.study.module.live.question.dto.LiveStudentQuestionDTO
import com.renterio.study.module.live.question.dto.SingleReplyDTO
import com.renterio.study.module.live.question.dto.SubmitVO

@Suppress("LeakingThis")
abstract class BaseQuestionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr), QuestionPanel {

    /**
     * Lateinit: reading question or result before the setter has run throws.
     */
    lateinit var liveStudentQuestionDTO: LiveStudentQuestionDTO
    override val view: View
        get() = this
    lateinit var inflateView: ViewGroup
    override val result: SubmitVO?
        get() {
            val reply = getReply()
            // An unanswered panel yields null rather than an empty submission.
            if (reply.isNullOrEmpty()) {
                return null
            }
            // The question id fills both of the first two fields; the timestamp is taken at read
            // time, so each read builds a new value.
            return SubmitVO(liveStudentQuestionDTO.question.id,
                    liveStudentQuestionDTO.question.id,
                    liveStudentQuestionDTO.question.liveQuestionType,
                    reply, System.currentTimeMillis())
        }
    abstract fun getReply(): List<SingleReplyDTO>?
    /**
     * 答案变化监听器
     */
    lateinit var onAnswerChanged: AnswerChangeListener
    /**
     * Lateinit like onAnswerChanged, so it must be assigned before anything submits through it.
     */
    lateinit var toSubmit: AnswerSubmitter

    @LayoutRes
    abstract fun getLayoutId(): Int


    override var question: LiveStudentQuestionDTO
        get() = liveStudentQuestionDTO
        set(question) {
            this.liveStudentQuestionDTO = question
            updateView()
        }

    /**
     * False unless a subclass overrides it.
     */
    override fun isSubmittable(): Boolean = false

    abstract fun updateView()

    abstract override fun setQuestionLayEnable(enable: Boolean)
}
