/*
 * Function object that takes no argument and does nothing; it serves as a dialog action.
 */
package app.account

object UnitFunction : () -> Unit {
    override fun invoke() {

    }

}
