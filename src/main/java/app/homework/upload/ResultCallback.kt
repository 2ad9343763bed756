/*
 * Wraps an optional error callback so invoking it does nothing when absent.
 */
package app.homework.upload

import app.error.ApiException

class ResultCallback(  private val callback: ((e: ApiException) -> Unit)?)
    : (ApiException) ->Unit{
    override fun invoke(e: ApiException) {
        callback?.invoke(e)
    }

}
