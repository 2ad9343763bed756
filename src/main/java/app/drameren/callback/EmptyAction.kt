/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package app.drameren.callback

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
