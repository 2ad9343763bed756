/*
 * Forwards an evaluation result, possibly null, to the view's UI thread as an AudioEvaluationTask.
 */
package app.live.question

import com.tencent.taisdk.TAIOralEvaluationRet

internal class EvaluationResultCallback(private val audioView: AudioQuestionView) : (TAIOralEvaluationRet?) -> Unit {

    override fun invoke(result: TAIOralEvaluationRet?) {
        audioView.post(AudioEvaluationTask(audioView, result))
    }
}
