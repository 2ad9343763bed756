/*
 * Consumer that drops the emitted value and runs the optional callback.
 */
package app.mycenter

internal class ObjectCallbackConsumer(
    private val callback: (() -> kotlin.Unit)?
) : Function1<kotlin.Any, kotlin.Unit> {
    override fun invoke(o: Any) {
        callback?.invoke()
    }
}
