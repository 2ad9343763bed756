/*
 * Shared helpers for the my-center tests. fresh() returns the backend, stored tokens, login state
 * and message database to a blank state, and login() signs in through the app's own API. The rest
 * open the My tab in a bare host activity, or read what the app showed, started or stored. setUp
 * calls fresh() before login(), because fresh() logs out.
 */
package com.renterio.study.mycenter

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import app.data.dao.AppKeyValueUtils
import app.data.message.MessageCenterDbProvider
import app.data.message.MessageDao_Impl
import app.error.ServerApi
import app.mycenter.MyCenterFragment
import app.res.AppUtils
import com.renterio.study.TestServer
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.backend.BackendServer
import com.renterio.study.settleAppJobs
import com.renterio.study.waitFor
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The backend in its seeded state, nobody logged in and no stored messages. */
fun fresh(): BackendServer = TestServer.get().also {
    // the start-up restore (AppStore.init, on the main thread) finds no session of an earlier test
    Completable.fromAction {
        // Both null tokens are written on the IO scheduler, and blockingAwait holds the test until
        // the writes are done.
        AppDatabaseProvider.getDatabase().saveAccessToken(AppToken(null))
        AppDatabaseProvider.getDatabase().saveRefreshToken(AppRefreshToken(null))
    }.subscribeOn(Schedulers.io()).blockingAwait()
    it.reset()
    settleAppJobs()
    AppStore.logout()
    // Empties every table of the message database so messages from an earlier test are gone. The
    // cast needs the provider's instance to be the generated DAO implementation.
    Completable.fromAction { (MessageCenterDbProvider.instance as MessageDao_Impl).db.clearAllTables() }.subscribeOn(Schedulers.io()).blockingAwait()
}

/** Logs in by password through the app's API, keeping the token and the user as the login screen does. */
fun login(phone: String = "13800000001") {
    // Sends the MD5 of the test password. blockingFirst waits for the reply and throws if the
    // login fails.
    val login = ServerApi.getInstance().loginAuth(false, phone, AppUtils.md5("123456"), 0).subscribeOn(Schedulers.io()).blockingFirst()
    AppStore.accessToken = login.token
    AppStore.refreshToken = login.refreshToken
    AppStore.saveUserInfo(login.userInfo)
}

/** The My tab as the main screen shows it. */
fun openMyTab(): Pair<FragmentActivity, MyCenterFragment> {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val fragment = MyCenterFragment()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return host to fragment
}

/** The text of the last toast AppUtils showed. */
fun lastToast(): String? {
    // Returns null when there is no toast or its view is not a ViewGroup. Otherwise the text comes
    // from the last TextView child.
    val view = ShadowToast.getLatestToast()?.view as? ViewGroup ?: return null
    return (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().lastOrNull()?.text?.toString()
}

/** The next screen the activity started, once it has started one. */
fun startedBy(activity: Activity): Intent = waitFor(what = "a started screen") { shadowOf(activity).nextStartedActivity }

/** A value the app keeps in its key-value store (null when there is none). */
fun stored(key: String): String? {
    // The "?" marks that no answer has arrived yet, so a null stored value still ends the wait. A
    // stored value of exactly "?" would keep it waiting.
    var value: String? = "?"
    AppKeyValueUtils.getValueAsync(key, { v: String? -> value = v }, "nonAccount")
    waitFor(what = key) { value != "?" }
    return value
}
