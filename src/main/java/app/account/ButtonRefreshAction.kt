/*
 * Int callback that ignores its argument and refreshes the SMS button state.
 */
package app.account

class ButtonRefreshAction(private val fragment: LoginBySmsFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        LoginBySmsFragment.updateSmsButtonState(fragment)

    }

}
