/*
 * Creates and starts a 15-second countdown that ticks every 500 ms and stores it on the callback's
 * view.
 */
package app.live.question

internal class StartCountdownTask(private val callback: EnvInitCallback) : Runnable {

    override fun run() {
        callback.audioView.countDownTimer = AnswerCountdownTimer(callback.audioView, 15 * 1000L, 500L).apply {
            start()
        }
    }
}
