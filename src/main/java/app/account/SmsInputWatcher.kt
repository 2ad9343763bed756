/*
 * Watches the SMS-login inputs and, after each change, refreshes the SMS button and login button
 * state.
 */
package app.account

import android.text.Editable
import android.text.TextWatcher

class SmsInputWatcher(private val fragment: LoginBySmsFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        LoginBySmsFragment.updateSmsButtonState(fragment)
        // Requires exact lengths: an 11-digit account with a 3-digit code keeps the button
        // disabled, as does a 5-digit code.
        fragment.binding.tvLoginBtn.isEnabled =
            fragment.binding.etAccount.length() == 11 && fragment.binding.etSms.length() == 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
