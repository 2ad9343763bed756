/*
 * Adapts a no-argument lambda into a Throwable handler that ignores the error it receives.
 */
package app.util

class ErrorActionWrapper(
    private val block: () -> Unit
) : (Throwable) -> Unit by { _ -> block() }
