/*
 * Watches a countdown value. When it reaches zero, it copies a non-empty account field into the
 * view model's account; null and nonzero values are ignored.
 */
package app.account

import androidx.lifecycle.Observer

class CountdownObserver(val owner: LoginByPwdFragment) : Observer<Int> {

    override fun onChanged(countdown: Int?) {
        if (null != countdown) {
            if (0 == countdown) {
                val account = owner.binding.etAccount.text.toString()
                if (!account.isEmpty()) {
                    owner.viewModel.account.value = account
                }
            }
        }
    }

}
