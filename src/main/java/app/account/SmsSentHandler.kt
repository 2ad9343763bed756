/*
 * Runs the optional sent callback, then toasts that the code was sent.
 */
package app.account

import app.res.AppUtils

class SmsSentHandler(private val onSent: (() -> Unit)?) : Function1<Any, Unit> {
    override fun invoke(ignored: Any) {
        onSent?.invoke()
        AppUtils.showToast(-1, "验证码已发送,注意查收")
    }
}
