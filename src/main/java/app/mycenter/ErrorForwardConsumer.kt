package app.mycenter

import app.error.ApiException

/**
 * Error handler that forwards errors to a callback.
 */
internal class ErrorForwardConsumer(
    private val callback: ((ApiException) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Every error must be an ApiException; any other Throwable causes a ClassCastException.
        // With no callback, errors are dropped.
        callback?.invoke(e as ApiException)
    }
}
