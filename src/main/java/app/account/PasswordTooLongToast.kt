/*
 * Shows a toast saying the password may have at most the given number of characters.
 */
package app.account

import app.res.AppUtils

/**
 * 密码长度超限提示
 */
object PasswordTooLongToast : (Int) -> Unit {
    override fun invoke(maxLength: Int) {
        AppUtils.showToast(-1, "密码最多${maxLength}位")
    }
}
