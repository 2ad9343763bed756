package app.audio.job.dialog

import com.renterio.study.data.dto.AudioReply
import com.pijiang.edu.R
import com.tencent.taisdk.TAIOralEvaluationRet
import app.res.AppUtils

/**
 * Applies an evaluation result on the UI thread. A null result shows a warning asking for a
 * re-recording in a quiet place and returns to stage 0. A non-null result moves to stage 2 and
 * stores the audio URL and scores as an AudioReply. The loading indicator is hidden first on both
 * paths.
 */
class OralEvalResultTask(val callback: OralEvalCallback, val result: TAIOralEvaluationRet?) :
    Runnable {
    override fun run() {
        callback.dialog.activity.hideLoading()
        if(result == null) {
            AppUtils.showToast(R.drawable.toast_warnning, "唉呀~你上传的语音可能无法识别，请在安静的环境下重新录音上传哦！")
            callback.dialog.stage = 0 //有问题重新录
        } else {
            callback.dialog.stage = 2 //成功了选试听
            callback.dialog.audioReply = AudioReply(
                result.audioUrl,
                result.suggestedScore,
                result.pronAccuracy,
                result.pronFluency,
                result.pronCompletion
            )
            AppUtils.log(
                "AudioJobDialog",
                "suggestedScore: ${result.suggestedScore}--pronAccuracy:${result.pronAccuracy}--pronCompletion:${result.pronCompletion}--pronFluency:${result.pronFluency}"
            )
            AppUtils.log("AudioJobDialog", "result: ${result.audioUrl}")
        }
        // Runs on both paths so the buttons and prompt match the stage just set.
        callback.dialog.updateStageUi()
    }
}
