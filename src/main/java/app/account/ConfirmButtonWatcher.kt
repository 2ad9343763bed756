/*
 * Listens to text edits on the SMS check screen; after every change it refreshes the SMS button
 * state and recomputes whether confirm is enabled.
 */
package app.account

import android.text.Editable
import android.text.TextWatcher
import com.renterio.study.module.account.CheckSmsActivity

/**
 * 确认按钮文本监听器
 */
class ConfirmButtonWatcher(
    private val activity: CheckSmsActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    
    override fun afterTextChanged(s: Editable?) {
        CheckSmsActivity.refreshSmsButtonState(activity)
        with(activity.binding) {
            // Both lengths must match exactly, so 11 characters with a 3-digit code leaves confirm
            // disabled.
            tvConfirmBtn.isEnabled = 
                etAccount.length() == 11 && etSms.length() == 4
        }
    }
}
