/*
 * Consumer that ignores the emitted value and runs the optional callback.
 */
package app.mycenter

internal class ObjectActionConsumer(
    private val callback: (() -> Unit)?
) : (Any) -> Unit {
    override fun invoke(o: Any) {
        callback?.invoke()
    }
}
