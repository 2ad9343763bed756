/*
 * Passed where a failure needs no reaction, such as recording a newly connected device.
 */
package app.drameren.callback

import app.error.ApiException

class ErrorIgnoringHandler : (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        // 静默地忽略这个错误
    }

    companion object {
        val instance: ErrorIgnoringHandler = ErrorIgnoringHandler()
    }
}
