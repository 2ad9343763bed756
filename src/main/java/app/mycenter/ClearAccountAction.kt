package app.mycenter

import app.bootstrap.AppStore
import app.error.ServerApi
import app.res.AppUtils
import com.renterio.study.module.mycenter.MoreSettingActivity
import app.util.subscribeBy

class ClearAccountAction(private val activity: MoreSettingActivity) : Function0<Unit> {


    /**
     * Logout and finishing happen only after the server confirms; errors go to DialogClickListener
     * and leave the session as it is.
     */
    override fun invoke() {
        val viewModel = MoreSettingActivity.viewModelOf(activity)
        ServerApi.default.logoffAccount().subscribeBy(
            onError = DialogClickListener(null), onNext = {
                AppUtils.showIconToast(-1, "账号已注销")
                AppStore.logout()
                activity.finish()
            }
        )
    }


}
