/*
 * Routes question list updates to the fragment by status. Statuses 1 and 2 make sure the question
 * layout is added before updating it, status 3 only updates an existing layout, and any other
 * status is only logged.
 */
package app.live.question

import androidx.lifecycle.Observer
import app.res.AppUtils
import com.renterio.study.module.live.question.dto.LiveStudentQuestionListDTO

class QuestionStatusObserver<T>(private val fragment: QuestionFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // T must be LiveStudentQuestionListDTO, or this cast throws ClassCastException.
        val questionInfoDTO = t as LiveStudentQuestionListDTO
        AppUtils.logInfo("QuestionFragment", "questionInfoDTO.status=${questionInfoDTO.status}")
        when (questionInfoDTO.status) {
            1 -> {
                fragment.addQuestionLay()
                fragment.questionLay?.updateQuestionList(questionInfoDTO)


            }
            2 -> {
                fragment.addQuestionLay()
                fragment.questionLay?.updateQuestionList(questionInfoDTO)


            }
            3 -> {
                // When questionLay is null, this call is skipped.
                fragment.questionLay?.updateQuestionList(questionInfoDTO)

            }
        }

    }
}
