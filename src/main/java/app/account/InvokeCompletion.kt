/*
 * Wraps an optional no-argument callback as a function of Any; the argument is discarded and a
 * null callback makes it a no-op.
 */
package app.account

/**
 * 完成回调包装器
 */
class InvokeCompletion(
    private val callback: (() -> Unit)?
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        callback?.invoke()
    }
}
