/*
 * Runs the optional callback on any error and ignores the throwable itself.
 */
package app.launch

class ErrorRunCallback(private val callback: (() -> Unit)?) : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            callback?.invoke()
        }
    }
