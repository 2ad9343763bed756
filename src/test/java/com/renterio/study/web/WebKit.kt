/*
 * Shared helpers for the web tests. freshBackend resets the shared test server and logs out. login
 * gets a token through the app's own API, and openPage builds H5Activity with a url the way the
 * app starts it. fromPage sends a message into the JS bridge, and lastScript reads back the last
 * script the app evaluated. idle drains the main looper so queued work runs before asserts, and
 * installWeChat registers a package with a fixed signature so the WeChat SDK sends requests to it.
 * Tests call freshBackend first in setUp, since it also clears tokens left by an earlier test.
 */
package com.renterio.study.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import app.error.ServerApi
import app.res.AppUtils
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.backend.BackendServer
import com.renterio.study.webview.BaseWebView
import com.renterio.study.webview.H5Activity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The backend in its seeded state and nobody logged in. */
fun freshBackend(): BackendServer = TestServer.get().also {
    // reset puts the server back to its seeded data, and logout clears the app's side.
    it.reset()
    logout()
}

/**
 * Drops the tokens, in memory and in the app's database (one database serves every test of a run), so that the next
 * test starts logged out.
 */
fun logout() {
    AppStore.accessToken = null
    AppStore.refreshToken = null
    // The database writes run on the io scheduler, and blockingAwait holds the caller until both
    // are done, so the next step never sees a stale token.
    Completable.fromAction {
        AppDatabaseProvider.getDatabase().saveAccessToken(AppToken(null))
        AppDatabaseProvider.getDatabase().saveRefreshToken(AppRefreshToken(null))
    }.subscribeOn(Schedulers.io()).blockingAwait()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Logs in through the app's API and keeps the token, as the login screen does. */
fun login(phone: String = "13800000001", password: String = "123456") {
    // The password is sent as AppUtils.md5 of the plain text. blockingFirst waits on the io thread
    // for the first response, and only its token is kept in AppStore. The default phone and
    // password are taken to be a seeded account.
    AppStore.accessToken = ServerApi.getInstance().loginAuth(false, phone, AppUtils.md5(password), 0)
        .subscribeOn(Schedulers.io()).blockingFirst().token
}

/** H5Activity on [url], as H5Activity.start opens it. */
fun openPage(url: String): H5Activity =
    Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("url", url).putExtra("sceen", -1)).setup().get().also { idle() }

/**
 * The result is forced with !!, so a layout without R.id.webview fails here.
 */
fun H5Activity.webView(): BaseWebView = findViewCached<BaseWebView>(R.id.webview)!!

/** A message from the page through the bridge (window.nk12.didReceiveMessage), handled. */
fun H5Activity.fromPage(json: String) {
    // Calls the bridge method directly, as the page's script would. The idle() that follows lets
    // any answer queued on the main looper be evaluated.
    webView().jsApi.didReceiveMessage(json)
    idle()
}

/** The last script the app ran in the page (the bridge's answers are CustomEvents). */
fun H5Activity.lastScript(): String? = shadowOf(webView()).lastEvaluatedJavascript

/** Makes the device hold the WeChat app, signed as the WeChat SDK checks, so the SDK hands requests to it. */
fun installWeChat() {
    // Fills the deprecated signatures field with one signature for package com.tencent.mm.
    val info = PackageInfo().apply {
        packageName = "com.tencent.mm"
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature(WECHAT_SIGNATURE))
    }
    // Installing through Robolectric's package manager makes the package visible to package
    // queries in the test.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
}

/**
 * A hex string, which Signature's String constructor parses into the signature bytes.
 */
private const val WECHAT_SIGNATURE =
    "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
