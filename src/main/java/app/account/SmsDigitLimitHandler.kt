/*
 * Shows a toast asking for a code with the given digit count.
 */
package app.account

import app.res.AppUtils

object SmsDigitLimitHandler : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        AppUtils.showToast(-1, "请输入${it}位验证码")
    }
}
