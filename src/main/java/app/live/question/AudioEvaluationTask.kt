/*
 * Handles an oral evaluation result on the UI thread. A null result warns the user and hides
 * loading. Any other result is stored on the view, the countdown is stopped and the answer is
 * submitted; the outcome then shows either a result dialog or an error label.
 */
package app.live.question

import android.view.View
import android.widget.TextView
import app.base.StudyBaseActivity
import k.a.a.a.a.audio.AudioResultDialog
import app.res.AppUtils
import com.renterio.study.R as StudyR
import com.pijiang.edu.R
import com.tencent.taisdk.TAIOralEvaluationRet

internal class AudioEvaluationTask(private val audioView: AudioQuestionView,
                                   private val evaluationResult: TAIOralEvaluationRet?) : Runnable {

    override fun run() {
        // Null means the evaluation gave nothing usable: only the loading indicator is cleared and
        // nothing is submitted.
        if (evaluationResult == null) {
            AppUtils.showToast(R.drawable.toast_warnning, "唉呀~你上传的语音可能无法识别，请在安静的环境下重新录音上传哦！")
            AppUtils.logError("AudioAction", "result is null")
            val ctx = audioView.context
            if (ctx is StudyBaseActivity) {
                ctx.hideLoading()
            }
        } else {
            audioView.evalResult = evaluationResult
            // Cancelling keeps the timer's onFinish from calling stopRecording once evaluation has
            // arrived; nulling the field lets a later countdown replace it.
            audioView.countDownTimer?.cancel()
            audioView.countDownTimer = null
            audioView.updateRecordButton(false, 0)
            audioView.onAnswerChanged.onChanged()
            audioView.toSubmit.submit { success ->
                if (success) {
                    AudioResultDialog(audioView.context, evaluationResult).show()
                    audioView.findViewById<TextView>(StudyR.id.tv_error)?.visibility = View.GONE
                } else {
                    audioView.findViewById<TextView>(StudyR.id.tv_error)?.visibility = View.VISIBLE
                }
                // Loading is hidden after both success and failure, but only when the context is a
                // StudyBaseActivity.
                val c = audioView.context
                if (c is StudyBaseActivity) {

                    c.hideLoading()
                }
            }

            with(evaluationResult) {
                AppUtils.logError("AudioAction", "suggestedScore: ${suggestedScore}--pronAccuracy:${pronAccuracy}--pronCompletion:${pronCompletion}--pronFluency:${pronFluency}")
                AppUtils.logError("AudioAction", "result: ${audioUrl}")
            }
        }
    }
}
