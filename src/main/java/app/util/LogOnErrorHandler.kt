/*
 * Logs each throwable under the tag "Stub", then passes it on to the wrapped onError function.
 */
package app.util

import app.res.AppUtils

class LogOnErrorHandler(private val onError: (throwable: Throwable) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppUtils.log("Stub", "onErrorStub$e")
        onError.invoke(e)
    }

}
