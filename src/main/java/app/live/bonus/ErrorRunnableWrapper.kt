/*
 * Works like ErrorCallbackWrapper: the error is dropped and the optional action runs.
 */
package app.live.bonus

class ErrorRunnableWrapper(private val callback: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (callback != null) {
            callback.invoke()
        }
    }

}
