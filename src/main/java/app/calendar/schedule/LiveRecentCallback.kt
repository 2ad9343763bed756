/*
 * Handles a failed recent-live load by posting the ApiException to the view model, then handing
 * its message to the optional onError.
 */
package app.calendar.schedule

import app.error.ApiException

class LiveRecentCallback(private val viewModel: CalendarViewModel, private val onError: ((String?) -> Unit)?) :
    (ApiException) -> Unit {
    override fun invoke(throwable: ApiException) {
        viewModel.postError(throwable)
        onError?.invoke(throwable.message)
    }
}
