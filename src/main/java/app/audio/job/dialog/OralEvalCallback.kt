package app.audio.job.dialog

import com.tencent.taisdk.TAIOralEvaluationRet

/**
 * Passes the evaluation result, possibly null, to OralEvalResultTask on the activity's UI thread.
 */
class OralEvalCallback(val dialog: AudioJobDialog): (TAIOralEvaluationRet?)->Unit {
    override fun invoke(ret: TAIOralEvaluationRet?) {
        dialog.activity.runOnUiThread(OralEvalResultTask(this, ret))
    }
}
