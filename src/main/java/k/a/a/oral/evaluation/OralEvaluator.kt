/*
 * Wraps one TAIOralEvaluation instance that records speech and evaluates it. startEvaluation
 * installs a ResultListener2 for the final result, builds the parameters from the DTO and starts
 * recording, reporting whether the start succeeded through StopResultCallback. stopEvaluation
 * stops the recording and its evaluation.
 */
package k.a.a.oral.evaluation

import app.base3.App
import com.renterio.study.module.live.question.dto.LiveAudioQuestionEvalInfoDTO
import com.tencent.taisdk.TAIOralEvaluation
import com.tencent.taisdk.TAIOralEvaluationParam
import com.tencent.taisdk.TAIOralEvaluationRet
import java.util.UUID

class OralEvaluator {
    val evaluator = TAIOralEvaluation()
    fun stopEvaluation(callback:((TAIOralEvaluationRet?)->Unit)?=null){
        evaluator.stopRecordAndEvaluation(RecordStopCallback(null))

    }

    fun isRecording():Boolean{
        return evaluator.isRecording
    }

    fun startEvaluation(evalInfo: LiveAudioQuestionEvalInfoDTO, onStart:((ret:Boolean)->Unit)?, onResult:((TAIOralEvaluationRet?)->Unit)){
        evaluator.setListener(ResultListener2(onResult))
        val param = TAIOralEvaluationParam()
        param.context = App.getInstance()
        param.appId = "YOUR_APP_ID" // 腾讯云APPID
        // Each start gets a new random session id.
        param.sessionId = UUID.randomUUID().toString()
        param.workMode = 1
        param.storageMode = 1
        param.serverType = 0
        param.fileType = 3

        param.evalMode = evalInfo.evalMode
        param.scoreCoeff = evalInfo.scoreCoeff
        param.refText = evalInfo.refText

        // Only 0 and 1 pass through; any other serverType falls back to 0, replacing the value set
        // above.
        param.serverType = when(evalInfo.serverType){
            0->0
            1->1
            else ->0
        }
        param.secretId = "YOUR_SECRET_ID"
        param.secretKey = "YOUR_SECRET_KEY"
        evaluator.startRecordAndEvaluation(param, StopResultCallback(onStart))  //开始录音评测,参数分别为评测配置、开始录音结果回调
    }
}
