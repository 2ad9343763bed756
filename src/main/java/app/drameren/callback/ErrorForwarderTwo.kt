package app.drameren.callback

import app.error.ApiException

/**
 * Same cast as ErrorForwarder: non-ApiException errors throw instead of reaching the callback.
 */
class ErrorForwarderTwo(
    private val callback: (ApiException) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(error as ApiException)
    }
}
