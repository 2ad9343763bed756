/*
 * Passes each text change in the password layout on to the fragment's login button state update.
 */
package app.account

import com.renterio.study.widget.PwdEditLay

class PwdCompleteListener(val owner: LoginByPwdFragment) : PwdEditLay.OnTextChangeListener {
    override fun onTextChanged(s: String?)
    {
        owner.updateLoginButtonState()
    }
}
