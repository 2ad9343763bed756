/*
 * Builds the bit set of available login options for the account screen on each tab change.
 */
package app.account

import androidx.lifecycle.Observer
import com.renterio.study.module.account.AccountActivity
import com.g.gysdk.GYManager

class LoginTypeObserver<T>(private val activity: AccountActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        // Worked example: if wxLoginFactory is available and the GY pre-login is valid, tab 0
        // gives 8|1|4 = 13 and tab 1 gives 8|1|2 = 11.
        var supportLogin = 0
        if (activity.wxLoginFactory?.isAvailable() == true) {
            supportLogin = supportLogin.or(8)
        }

        if (GYManager.getInstance().isPreLoginResultValid) {
            supportLogin = supportLogin.or(1)
        }
        when (t as? Int) {
            0 -> {
                activity.binding.moreLoginView.supportLogin = supportLogin.or(4)
            }
            1 -> {
                activity.binding.moreLoginView.supportLogin = supportLogin.or(2)
            }
            else->{

            }
        }
    }
}
