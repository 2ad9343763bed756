/*
 * Ignores the Throwable and runs the wrapped action, doing nothing when the action is null.
 */
package app.live.bonus

class ErrorCallbackWrapper(private val callback: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (callback != null) {
            callback.invoke()
        }
    }

}
