/*
 * Does the same countdown reset as ClearCountdownLambda, but returns Unit instead of true.
 */
package app.account

class ResetCountdownLambda(val owner: LoginByPwdFragment) : () -> Unit {

    override fun invoke() {
        owner.viewModel.countdown.value = 0
    }

}
