/*
 * Wraps a Throwable handler and passes each error straight to it.
 */
package app.drameren.callback

class ErrorCallbackForwarder(private val callback: (Throwable) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(p1)
    }
}
