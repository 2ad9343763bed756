/*
 * Copies the terms checkbox state into the activity's view model, where login reads it before
 * sending a request.
 */
package app.account

import android.widget.CompoundButton
import com.renterio.study.module.account.AccountActivity

class AccountCheckedListener(private val activity: AccountActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.viewModel.termsAgreed = isChecked
    }
}
