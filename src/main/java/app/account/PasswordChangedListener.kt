/*
 * Enables the confirm button only when the password field holds 1 to 32 characters, read from the
 * field itself rather than the callback text.
 */
package app.account

import com.renterio.study.module.account.SetPassActivity
import com.renterio.study.widget.PwdEditLay

class PasswordChangedListener(private val activity: SetPassActivity) : PwdEditLay.OnChangeListener {
    override fun onTextChanged(text: String?) {
        val size = activity.binding.pwdLay.edittext.length()
        activity.binding.tvConfirmBtn
                .isEnabled = size in 1..32
    }
}
