/*
 * Casts a failed request's error to ApiException, posts it to the view model, then reports its
 * message.
 */
package app.homework.upload

import app.error.ApiException

class ErrorHandler(
    private val viewModel: HandHomeWorkViewModel,
    private val onError: ((message:String?) -> Unit)?
) :((Throwable) -> Unit) {
    override fun invoke(e: Throwable) {
        viewModel.postError(e as ApiException)
        onError?.invoke(e.message)
    }
}
