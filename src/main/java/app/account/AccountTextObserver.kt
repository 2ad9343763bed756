/*
 * Observer that copies each emitted account value into the SMS fragment's account field.
 */
package app.account

import androidx.lifecycle.Observer

/**设置输入的手机号*/
class AccountTextObserver<T>(private val viewModel :LoginBySmsFragment) : Observer<T> {
    /**
     * The value is cast to String?, so the observed data must emit strings.
     */
    override fun onChanged(account: T) {
        viewModel.binding.etAccount.setText(account as String?)
    }
}
