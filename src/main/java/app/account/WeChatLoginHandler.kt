/*
 * Success handler for a login result: stamps the request code onto the DTO, saves tokens, account
 * name and user info through the view model, then forwards the DTO.
 */
package app.account

import com.renterio.study.data.dto.WeChatLoginDTO

/**
 * 微信登录处理器
 */
class WeChatLoginHandler(
    private val viewModel: LoginViewModel,
    private val code: String,
    private val onResult: ((WeChatLoginDTO) -> Unit)?
) : (WeChatLoginDTO) -> Unit {
    override fun invoke(loginDTO: WeChatLoginDTO) {
        // The DTO is changed in place, so onResult receives it with code already set.
        loginDTO.code = code
        viewModel.saveLoginState(
            accountName = loginDTO.accountName,
            refreshToken = loginDTO.refreshToken,
            token = loginDTO.token,
            userInfo = loginDTO.userInfo
        )
        onResult?.invoke(loginDTO)
    }
}
