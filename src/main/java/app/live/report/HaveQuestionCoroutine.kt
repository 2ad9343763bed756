package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.LiveInClassTestQuizVO
import com.renterio.study.module.live.question.dto.LiveStudentQuestionListDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel

/**
 * Question list is checked first; the quiz is fetched only when no question is open, and the first
 * open one wins and returns early.
 */
suspend fun LiveViewModel.haveQuestionCoroutine(liveId : Long , callBack: ((haveQuestion : Boolean) -> Unit)?){
    val liveStudentQuestionList : LiveStudentQuestionListDTO =
        ServerApi.getInstance().listLiveStudentQuestions(liveId).awaitFlowable()
    // status 1: a question is open
    if (liveStudentQuestionList.status == 1){
        callBack?.invoke(true)
        studentQuestionList.postValue(liveStudentQuestionList)
        return
    }else {
        val liveInClassTestQuiz : LiveInClassTestQuizVO =
            ServerApi.getInstance().getLiveInClassTestQuiz(liveId.toString()).awaitFlowable()
        // quiz status 1: the in-class quiz is open
        if (liveInClassTestQuiz.quizStatus == 1){
            callBack?.invoke(true)
            inClassTestQuiz.postValue(liveInClassTestQuiz)
            return
        }
    }
    // Like the true paths, this call skips a null callback when neither
    // question nor quiz is open.
    callBack?.invoke(false)

}
