/*
 * Updates the one-click bit (value 1) of moreLoginView.supportLogin from the GY pre-login result,
 * always on the UI thread.
 */
package app.account

import com.renterio.study.module.account.AccountActivity
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

class OneClickLoginCallback(private val activity: AccountActivity) : GyCallBack {

    override fun onFailed(response: GYResponse) {

        activity.runOnUiThread {
            // Shifting right and then left by one clears only bit 0, so 13 becomes 12.
            activity.binding.moreLoginView.supportLogin =
                activity.binding.moreLoginView.supportLogin.shr(1).shl(1)
        }
    }

    override fun onSuccess(response: GYResponse) {
        activity.runOnUiThread {
            activity.binding.moreLoginView.supportLogin =
                activity.binding.moreLoginView.supportLogin.shr(1).shl(1).or(1)

            activity.startOneClickLogin()
        }
    }
}
