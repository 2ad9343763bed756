/*
 * Sends an SMS code for the typed phone number and shows a 60-second countdown on the send button.
 */
package app.account

import android.view.View
import app.res.AppUtils
import app.text.StringFormat
import com.pijiang.edu.R

class SmsCodeClickListener(private val fragment: LoginBySmsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val phone = StringFormat.inputTextOf(fragment.binding.etAccount, "binding.etAccount")
        // A null or empty number stops here with a toast, before any countdown or request.
        if (phone.isNullOrEmpty()) {
            AppUtils.toast(-1, "请输入11位手机号")
            return
        }

        fragment.binding.tvGetSmsCode.startCountdown(60)
        // The countdown starts before the request; on failure it is stopped and the error message
        // is toasted.
        fragment.viewModel.sendSmsCode(phone, 0, null) {
            fragment.binding.tvGetSmsCode.stopCountdown()
            AppUtils.toast(R.drawable.toast_warnning, it.message)
        }
    }


}
