/*
 * Adapts an error callback: each Throwable is cast to ApiException, but only when the callback is
 * non-null.
 */
package app.mycenter

import app.error.ApiException

internal class ApiErrorForwarder(
    private val callback: ((ApiException) -> kotlin.Unit)?
) : (Throwable) -> kotlin.Unit {
    override fun invoke(e: Throwable) {
        callback?.invoke(e as ApiException)
    }
}
