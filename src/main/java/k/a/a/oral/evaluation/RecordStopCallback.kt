/*
 * Adapts the SDK's completion callback to an optional Kotlin lambda and passes the error object
 * through.
 */
package k.a.a.oral.evaluation

import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationCallback

class RecordStopCallback(private val callback: ((ret:TAIError)->Unit)?): TAIOralEvaluationCallback{
    override fun onResult(e: TAIError?) {
        callback?.invoke(e!!)
    }

}
