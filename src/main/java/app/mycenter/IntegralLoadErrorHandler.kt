/*
 * Error path for integral loads: it notifies itemsData observers first, then forwards the error.
 */
package app.mycenter

import app.res.AppUtils

internal class IntegralLoadErrorHandler(
    private val viewModel: IntegralViewModel,
    private val callback: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppUtils.notifyChanged(viewModel.itemsData)
        callback(e)
    }
}
