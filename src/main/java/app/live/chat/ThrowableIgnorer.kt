/*
 * A singleton error handler that swallows any throwable without logging or rethrowing it.
 */
package app.live.chat

internal object ThrowableIgnorer : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {}
}
