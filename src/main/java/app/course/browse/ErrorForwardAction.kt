/*
 * Casts each Throwable to ApiException and passes it to the handler, if one is set.
 */
package app.course.browse

import app.error.ApiException

internal class ErrorForwardAction(private val errorHandler: ((ApiException) -> Unit)?) :
    Function1<Throwable, Unit> { // 使用具体类型
    override fun invoke(t: Throwable) {
        errorHandler?.invoke(t as ApiException)
    }
}
