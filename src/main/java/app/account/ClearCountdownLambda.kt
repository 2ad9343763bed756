/*
 * Sets the login view model's countdown to zero and reports true to its caller.
 */
package app.account

class ClearCountdownLambda(val owner: LoginByPwdFragment) : () -> Boolean {

    override fun invoke(): Boolean {
        owner.viewModel.countdown.value = 0
        return true
    }

}
