/*
 * Copies each observed value into the login fragment's account field; values must be Strings or
 * the cast throws.
 */
package app.account

import androidx.lifecycle.Observer

/**
 * 设置账号文本观察者
 */
class SetAccountTextObserver<T>(
    private val fragment: LoginByPwdFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.binding.etAccount.setText(value as String)
    }
}
