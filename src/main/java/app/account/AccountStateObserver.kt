/*
 * Reacts to countdown state changes on the SMS login screen: state 1 copies the typed account text
 * into the view model, and state 0, null and other values do nothing.
 */
package app.account

import androidx.lifecycle.Observer

class AccountStateObserver(private val fragment: LoginBySmsFragment) : Observer<Int?> {
    override fun onChanged(statue: Int?) {
        if (statue != null) {
            when (statue) {
                0 -> {
                }
                1 -> {
                    // An empty field leaves the stored account value unchanged.
                    val text = fragment.binding.etAccount.text.toString()
                    if (text.isNotEmpty()) {
                        fragment.viewModel.account.value = text
                    }
                }
            }
        }
    }
}
