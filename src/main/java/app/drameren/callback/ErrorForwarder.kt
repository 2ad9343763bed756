/*
 * Passes an error on to an ApiException callback; any other Throwable throws ClassCastException
 * here.
 */
package app.drameren.callback

import app.error.ApiException

class ErrorForwarder(
    private val callback: (ApiException) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(error as ApiException)
    }
}
