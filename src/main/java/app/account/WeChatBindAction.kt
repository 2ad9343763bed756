/*
 * Confirms the binding flow by logging in with the typed account, SMS code and the openid.
 */
package app.account

import app.text.StringFormat

class WeChatBindAction(private val owner: WeChatBindResultHandler) : () -> Boolean {
    override fun invoke(): Boolean {
        owner.activity.run {
            viewModel.loginByOpenId(
                StringFormat.inputTextOf(binding.etAccount, "binding.etAccount"),
                StringFormat.textOf(binding.etSms, "binding.etSms"),
                weChatLogin!!.openid,
                true,
                CheckSmsResetAction(this),
                CheckSmsLoginAction(this)
            )
        }

        // Always reports true to the dialog that holds this action.
        return true
    }

}
