package app.account

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the phone field of the password page and refreshes its login button (the class was missing).
 */
class CheckSmsCallback(private val fragment: LoginByPwdFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateLoginButtonState()
    }
}
