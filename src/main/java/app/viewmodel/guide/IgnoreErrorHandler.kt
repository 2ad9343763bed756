/*
 * Error callback that swallows every throwable, with no logging or rethrow.
 */
package app.viewmodel.guide

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // ignore
    }
}
