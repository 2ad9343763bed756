/*
 * Shared no-op callback for any one-argument function; it ignores its argument.
 */
package app.calendar.view

object UnitCallbackOne : (Any) -> Unit {
    override fun invoke(it: Any) {}
}
