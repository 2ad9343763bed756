/*
 * Confirms the phone-binding flow by logging in with the typed account, SMS code and unionId.
 */
package app.account

import app.text.StringFormat

class HuaweiBindAction(private val owner: HuaweiBindResultHandler) : () -> Boolean {
    override fun invoke(): Boolean {
        owner.activity.run {
            viewModel.loginByPassword(
                StringFormat.inputTextOf(binding.etAccount, "binding.etAccount"),
                StringFormat.textOf(binding.etSms, "binding.etSms"),
                huaweiLogin?.unionId.orEmpty(),
                true,
                CheckSmsApiErrorHandler(this),
                FinishSmsVerification(this)
            )
        }

        // Always reports true to the dialog that holds this action.
        return true
    }

}
