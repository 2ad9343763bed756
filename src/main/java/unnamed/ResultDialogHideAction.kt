/*
 * Two shared no-op lambdas, so callers can pass an after-hide step without building one.
 */
package unnamed

/** The red-packet result pop-ups' after-hide steps (nothing more to do once they close). */
object ResultDialogHideAction {
    val yesResult: () -> Unit = {}
    val nonResult: () -> Unit = {}
}
