/*
 * Closes the activity held by the given QuizClosedHandler when invoked as a dialog button action.
 */
package app.live.chat

class FinishActivityAction2(private val owner: QuizClosedHandler) :
    Function0<Unit> {
    override fun invoke() {
        owner.activity.finish()
    }
}
