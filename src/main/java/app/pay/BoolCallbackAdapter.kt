/*
 * Turns any API error into a false result for a Boolean callback, ignoring the exception's
 * content.
 */
package app.pay

import app.error.ApiException

class BoolCallbackAdapter(
    val callback: (Boolean) -> Unit
) : (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        callback(false)
    }
}
