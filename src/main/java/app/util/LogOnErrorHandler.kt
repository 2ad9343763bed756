package app.util

import app.res.logTrace

/**
 * Logs every error first, then passes it on to the given callback.
 */
class LogOnErrorHandler(private val onError: (throwable: Throwable) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        "Stub".logTrace("onErrorStub$e")
        onError.invoke(e)
    }

}
