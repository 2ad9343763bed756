/*
 * Passes a Throwable's message, possibly null, to the optional onError callback.
 */
package app.homework.viewmodel

class ErrorCallback(private val onError: ((String?) -> Unit)?) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        onError?.invoke(it.message)
    }
}
