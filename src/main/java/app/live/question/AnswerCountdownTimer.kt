/*
 * Counts down a recording window, refreshing the record button with the whole seconds left and
 * stopping the recording when time runs out.
 */
package app.live.question

import android.os.CountDownTimer
import kotlin.math.ceil

internal class AnswerCountdownTimer(private val audioView: AudioQuestionView, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        audioView.stopRecording()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so 14,600 ms shows 15 and any remainder below one second shows 1.
        audioView.updateRecordButton(true, ceil((millisUntilFinished / 1000f).toDouble()).toInt())
    }
}
