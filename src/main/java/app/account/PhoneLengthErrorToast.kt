/*
 * Shows a toast saying the phone number may only have the given number of digits.
 */
package app.account

import app.res.AppUtils

/**
 * 手机号长度超限提示
 */
object PhoneLengthErrorToast : (Int) -> Unit {
    override fun invoke(maxLength: Int) {
        AppUtils.showToast(-1, "手机号只能输入${maxLength}位")
    }
}
