/*
 * Contract for sending an answer and reporting success or failure through a callback.
 */
package app.live.question

interface AnswerSubmitter {
    fun submit(callback: (success: Boolean) -> Unit)
}
