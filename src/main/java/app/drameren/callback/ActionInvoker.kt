/*
 * Adapts a no-argument action into a one-argument callback, ignoring the argument.
 */
package app.drameren.callback

class ActionInvoker(
    private val action: () -> Unit
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        action.invoke()
    }
}
