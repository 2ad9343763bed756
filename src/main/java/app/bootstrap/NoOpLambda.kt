package app.bootstrap

/**
 * Callback that ignores its argument.
 */
object NoOpLambda : (Any?) -> Unit {
    /**
     * Every call is a no-op, so the shared instance is reused wherever no handler is needed.
     */
    override fun invoke(it: Any?) {}
}
