/*
 * Adapts an optional message callback into a Throwable handler.
 */
package app.learning.detail

class ErrorCallback(
    private val onError: ((String?) -> Unit)?
):kotlin.Function1<Throwable,Unit>{
    override fun invoke(it: Throwable) {
        // Passes on only the message; a null onError drops the error.
        onError?.invoke(it.message)
    }
}
