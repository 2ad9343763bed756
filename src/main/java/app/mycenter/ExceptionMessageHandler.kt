/*
 * When callback is null, errors are dropped; the message passed on can itself be null.
 */
package app.mycenter

import app.error.ApiException

/**
 * 异常消息处理类。将异常消息直接传递出去。
 */
class ExceptionMessageHandler(private val callback: ((string: String?) -> Unit)?) : Function1<ApiException, Unit> {
    override fun invoke(exception: ApiException) {
        callback?.invoke(exception.message)
    }
}
