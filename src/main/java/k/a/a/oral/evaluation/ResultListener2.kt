/*
 * Ignores volume and end-of-speech events and reports only the final evaluation chunk. A non-zero
 * error code yields a null result and is logged under the SOERecord tag; otherwise the result
 * itself is passed on.
 */
package k.a.a.oral.evaluation

import app.res.AppUtils
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationListener
import com.tencent.taisdk.TAIOralEvaluationRet

class ResultListener2(private val callback:(TAIOralEvaluationRet?)->Unit): TAIOralEvaluationListener{
    override fun onVolumeChanged(volume: Int) {}

    override fun onEndOfSpeech() {}

    override fun onEvaluationData(data: TAIOralEvaluationData,ret: TAIOralEvaluationRet?,error: TAIError) {
        // Chunks before the last one are ignored.
        if (data.bEnd) { //最终结果
            if (error.code != 0) {  //ErrorCode为0表示请求成功
                //请求失败
                callback(null)
                AppUtils.log("SOERecord","desc=" + error.desc +
                        "----errCode=" + error.code)
            } else {
               callback(ret)
            }
        }
    }
}
