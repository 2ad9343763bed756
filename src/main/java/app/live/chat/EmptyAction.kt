/*
 * Do-nothing () -> Unit for places that require a callback, such as ChatItemClickHandler.
 */
package app.live.chat

object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
