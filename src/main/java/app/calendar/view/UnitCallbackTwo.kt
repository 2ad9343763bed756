package app.calendar.view

/**
 * Callback that accepts any value and does nothing.
 */
object UnitCallbackTwo : (Any) -> Unit {
    override fun invoke(it: Any) {}
}
