/*
 * Logs a throwable's message under the LiveViewModel tag, then runs the optional failure callback
 * when one was given.
 */
package app.live.report

import app.res.AppUtils

/**
 * 带回调的错误处理
 */
internal class ErrorLogWithCallback(private val onFailure: (() -> Unit)?) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        AppUtils.logError("LiveViewModel", "onError Throwable:" + t.message)
        onFailure?.invoke()
    }
}
