/*
 * Function object that accepts any value and does nothing, shared through one instance.
 */
package app.calendar.view

class NoOpClickAction : (Any) -> Unit {
    companion object {
        val instance = NoOpClickAction()
    }

    override fun invoke(p1: Any) {
    }
}
