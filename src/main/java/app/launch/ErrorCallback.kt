/*
 * Passes only the throwable's message, which may be null, to the optional callback.
 */
package app.launch

class ErrorCallback(private val callback: ((String?) -> Unit)?) : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            callback?.invoke(t.message)
        }
    }
