package app.mycenter

import app.bootstrap.AppStore
import app.error.ServerApi
import app.res.AppUtils
import com.renterio.study.module.mycenter.MoreSettingActivity
import app.util.subscribeBy

class ClearAccountAction(private val activity: MoreSettingActivity) : Function0<Boolean> {


    /**
     * Logout and finishing happen only after the server confirms; errors show a toast and leave the
     * session as it is. Returns true so the confirm dialog closes.
     */
    override fun invoke(): Boolean {
        val viewModel = activity.viewModel
        ServerApi.instance.logoffAccount().subscribeBy(
            onError = ToastErrorHandler(null), onNext = {
                AppUtils.showIconToast(-1, "账号已注销")
                AppStore.logout()
                activity.finish()
            }
        )
        return true
    }


}
