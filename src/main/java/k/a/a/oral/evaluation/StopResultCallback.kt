/*
 * Turns an SDK completion result into a boolean for an optional callback: true when the error code
 * is 0, false for any other code.
 */
package k.a.a.oral.evaluation

import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationCallback

class StopResultCallback(private val callback: ((success:Boolean)->Unit)?):TAIOralEvaluationCallback {
    override fun onResult(error: TAIError?) {
        if (error!!.code == 0){
            callback?.invoke(true)
        }else{
            callback?.invoke(false)
        }
    }
}
