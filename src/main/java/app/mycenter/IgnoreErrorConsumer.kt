/*
 * Shared error handler that discards every Throwable it receives.
 */
package app.mycenter

internal object IgnoreErrorConsumer : Function1<Throwable, kotlin.Unit> {
    override fun invoke(throwable: Throwable) {
        // ignore error
    }
}
