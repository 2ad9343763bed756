package app.live.question

import com.renterio.study.module.live.question.QuestionLay
import com.renterio.study.module.live.question.dto.QuestionAnswerformDTO

/**
 * One answer sent from the quiz bar: the bar that shows the outcome, the answer form sent, and the
 * caller's callback, told true once the server's verdict is shown or false when the send failed.
 */
internal class SubmitTask(
        val questionLay: QuestionLay,
        val answerForm: QuestionAnswerformDTO?,
        val callback: (Boolean) -> Unit)
