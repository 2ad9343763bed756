/*
 * Saves the login state from a successful login, using the account name as the phone, then passes
 * the result to the optional callback.
 */
package app.account

import com.renterio.study.data.dto.LoginDTO

class LoginSuccessHandler(
        private val viewModel: LoginViewModel,
        private val callback: ((LoginDTO) -> Unit)?
) : Function1<LoginDTO, Unit> {
    override fun invoke(it: LoginDTO) {
        // Saving first means the callback runs after the tokens and user info have been stored.
        viewModel.saveLoginState(it.userInfo.accountName, it.refreshToken, it.token, it.userInfo)
        callback?.invoke(it)
    }
}
