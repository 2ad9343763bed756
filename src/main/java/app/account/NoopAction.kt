/*
 * Function object that takes no argument and does nothing.
 */
package app.account

object NoopAction : () -> Unit {
    override fun invoke() {

    }

}
