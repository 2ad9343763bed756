/*
 * Calls handleSuccess on the panel only for true; false is ignored.
 */
package app.live.question

import com.renterio.study.module.live.question.QuestionLay

class QuestionLayVisibilityCallback(private val questionLay: QuestionLay) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if (success) {
            questionLay.handleSuccess()
        }
    }
}
