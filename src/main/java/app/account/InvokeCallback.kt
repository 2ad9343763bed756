/*
 * Adapts an optional no-argument callback into a one-argument function that ignores its argument.
 */
package app.account

/**
 * 调用回调
 */
class InvokeCallback(
    private val callback: (() -> Unit)?
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        callback?.invoke()
    }
}
