/*
 * Int callback that ignores its argument and toasts a request for a valid phone number.
 */
package app.account

import app.res.AppUtils

object InvalidPhoneAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
        AppUtils.toast(-1, "请输入有效的手机号码")

    }

}
