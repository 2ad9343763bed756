/*
 * Forwards an ApiException unchanged to the wrapped callback.
 */
package app.drameren.callback

import app.error.ApiException

class ResultCallbackMapper(
    private val callback: (ApiException) -> Unit
) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        callback.invoke(p1)
    }
}
