/*
 * Answers any ApiException with callBack(false), so an error reads as no question.
 */
package app.live.report

import app.error.ApiException

class HaveQuestionResultHandler(
    private val callBack: (haveQuestion : Boolean) -> Unit
) : (ApiException) -> Unit {
    override operator fun invoke(it: ApiException) {
        callBack(false)
    }
}
