/*
 * Applies a server judgement after a submit. The judge result goes into the answer form, then the
 * panel and its question are updated and the result animation plays. afterSubmit runs next, and
 * the task's callback reports success.
 */
package app.live.question

import com.renterio.study.R
import com.renterio.study.module.live.question.QuestionResultAnimationView
import com.renterio.study.module.live.question.dto.LiveStudentQuestionDTO
import com.renterio.study.module.live.question.dto.QuestionAnswerformDTO
import com.renterio.study.module.live.question.dto.SubmitResultDTO

internal class SubmitResultHandler(
        private val submitTask: SubmitTask,
        private val question: LiveStudentQuestionDTO,
        private val answerForm: QuestionAnswerformDTO?) : (SubmitResultDTO) -> Unit {

    override fun invoke(result: SubmitResultDTO) {
        with(this.submitTask) {
            this.answerForm?.id = 1L
            this.answerForm?.judgeResult = result.judgeResult

            this.questionLay.updateAnswerform(this.answerForm)
            question.questionAnswerform = this@SubmitResultHandler.answerForm
            this.questionLay.questionPanel?.question = question
            this.questionLay.findView<QuestionResultAnimationView>(R.id.question_result_ani_view)?.showResult(result.judgeResult, question.question.liveQuestionType)
            this.questionLay.afterSubmit()
            // Success is reported last, after the panel has been updated.
            callback(true)
        }
    }
}
