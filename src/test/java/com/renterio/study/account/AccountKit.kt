/*
 * Shared helpers for account tests: resetting server and local session, reading toasts and started
 * screens, opening the login screen and logging in. freshServer is meant to run first in each
 * test, because the app's database and start-up jobs persist across tests in the same JVM.
 */
package com.renterio.study.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.account.LoginViewModel
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import app.error.ServerApi
import com.renterio.study.TestServer
import com.renterio.study.backend.BackendServer
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.settleAppJobs
import com.renterio.study.waitFor
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The backend in its seeded state and nobody logged in. */
fun freshServer(): BackendServer = TestServer.get().also {
    // Resets the server to its seeded data before the local session is cleared.
    it.reset()
    // The database outlives a test: the session an earlier test saved is dropped before the app's start-up
    // (AppStore.init, at the first idle of the main looper) restores it, and that start-up is let finish.
    val dao = AppDatabaseProvider.instance
    // blockingAwait makes both token writes finish before settleAppJobs lets start-up run, so
    // start-up finds no stored session.
    Completable.fromAction { dao.saveToken(AppToken(null)); dao.saveRefreshToken(AppRefreshToken(null)) }
        .subscribeOn(Schedulers.io()).blockingAwait()
    settleAppJobs()
    // The in-memory session is cleared separately from the stored tokens.
    AppStore.accessToken = null
    AppStore.refreshToken = null
    AppStore.saveUserInfo(null)
}

/**
 * Runs tasks already due on the main looper without moving its clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The text of the last toast AppUtils showed. */
fun lastToast(): String? {
    // Idles first so a toast posted to the main looper is shown before it is read; the text comes
    // from the last TextView child, and null means no toast or a view that is not a ViewGroup.
    idle()
    val view = ShadowToast.getLatestToast()?.view as? ViewGroup ?: return null
    return (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().lastOrNull()?.text?.toString()
}

/**
 * The lambda stays false until the texts match exactly, which waitFor treats as not done.
 */
fun waitForToast(text: String) = waitFor(what = "toast $text") { lastToast() == text }

/** The next screen the activity started, once it has started one. */
fun startedBy(activity: Activity): Intent = waitFor(what = "a started screen") { shadowOf(activity).nextStartedActivity }

fun openLogin(defaultLoginWay: Int = 0, nextAction: Int = 0): AccountActivity {
    val intent = Intent(Intent.ACTION_MAIN).putExtra("defaultLoginWay", defaultLoginWay).putExtra("next_action", nextAction)
    // The component is set on the intent explicitly so Robolectric builds this exact activity.
    val activity = Robolectric.buildActivity(AccountActivity::class.java, intent.setClassName("com.pijiang.edu", AccountActivity::class.java.name))
        .setup().get()
    // the screen fills in the account of the last login, read in the background
    val last = AppDatabaseProvider.instance.observeLoginRecord().subscribeOn(Schedulers.io()).blockingGet()?.account ?: ""
    // An empty string stands for no recorded login, so the wait ends once the screen shows
    // whatever is stored.
    waitFor(what = "last account") { activity.viewModel.account.value == last }
    return activity
}

/** Logs in by SMS code through the app's own API and view model, as the login screen does. */
fun loginAs(phone: String) {
    val api = ServerApi.getInstance()
    // Requests a code first so the server has one for smsCode to return.
    api.requestNotLoginCode(phone, 0).subscribeOn(Schedulers.io()).blockingFirst()
    val login = api.loginAuth(true, phone, TestServer.get().smsCode(phone), 0).subscribeOn(Schedulers.io()).blockingFirst()
    // Stores tokens and user info the way the login screen does; the wait below covers the store
    // finishing.
    LoginViewModel().saveLoginState(phone, login.refreshToken, login.token, login.userInfo)
    waitFor(what = "user info") { AppStore.getUserInfo()?.takeIf { it.accountName == phone } }
}
