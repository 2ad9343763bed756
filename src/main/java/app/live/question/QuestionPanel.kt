/*
 * Contract for a question panel: the question, its view, the submit result, and checks for
 * answers, submittability and enabling input.
 */
package app.live.question

import android.view.View
import com.renterio.study.module.live.question.dto.LiveStudentQuestionDTO
import com.renterio.study.module.live.question.dto.SubmitVO

interface QuestionPanel {

    companion object {
        const val initialValue = 0
    }

    var question: LiveStudentQuestionDTO
    val result: SubmitVO?
    val view:View
    fun isSubmittable(): Boolean

    fun hasAnswer(): Boolean
    fun setQuestionLayEnable(enable: Boolean)
}
