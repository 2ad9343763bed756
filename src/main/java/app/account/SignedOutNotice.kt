package app.account

import app.base.ActivityStack
import app.bootstrap.AppStore
import app.model.holder.UnusedTextHolder
import com.renterio.study.module.account.AccountActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes the signed-out event that ResultUnwrapper posts when the server ends the session (-101/-102: the
 * account logged in on more devices than allowed) and RetryOnTokenError posts when the session can't be
 * renewed: the session is dropped here and the login screen opens with its device-limit notice
 * (next_action 2) over the screen in front. Registered on the bus once, at the application's start.
 */
object SignedOutNotice {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignedOut(holder: UnusedTextHolder) {
        // several calls may fail at once: the first one signs out, the others find no session
        if (!AppStore.isLoggedIn() && AppStore.refreshToken.isNullOrEmpty()) return
        AppStore.logout()
        val top = ActivityStack.getInstance().activityStack.lastOrNull() ?: return
        AccountActivity.start(top, 0, 2)
    }
}
