/*
 * Runs the app's start-up path under Robolectric against a local backend stub. It covers privacy
 * consent, the route to login or the main screen, the no-network and version-update dialogs, the
 * start ad, token refresh, error mapping, the foreground report, the update download and install,
 * the permission dialog and the network monitor. Every test begins logged out with consent stored
 * as false, and many adjust the stub's data, such as the version status or the start ad, before
 * calling start(). Screens opened by WelcomeActivity are read from the shadow application's queue
 * of started activities, and each read consumes an entry.
 */
package com.renterio.study.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import app.data.dao.AppKeyValueUtils
import app.dialog.AlertDialogBuilder
import app.error.ApiException
import app.error.ServerApi
import app.res.AppUtils
import app.launch.PrivacyDialogFragment
import app.webview.share.H5Navigator
import com.google.gson.JsonObject
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.app.K12Application
import com.renterio.study.backend.BackendServer
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.module.welcome.WelcomeActivity
import com.renterio.study.qrcode.QRCodeScanActivity
import com.renterio.study.webview.H5Activity
import net.ixtero.NetStateListener
import net.ixtero.NetStateMonitor
import net.ixtero.NetType
import com.renterio.study.waitFor
import com.renterio.study.freshFileProvider
import com.renterio.study.awaitMain
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: BackendServer
    /**
     * A getter rather than a stored value, so each access asks Robolectric for the current test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as K12Application

    @Before
    fun setUp() {
        // The stub server is shared across tests, so its data is reset before each one.
        server = TestServer.get()
        server.reset()
        // the app restored its session on start; begin each test logged out with no stored consent
        waitFor(what = "session restored") { AppStore.getUserInfo() }
        AppStore.logout()
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", false)
        // The save is not assumed to show at once, so the test polls on the main thread until the
        // boolean reads back as the string false.
        waitFor(what = "consent cleared") { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "false" }
    }

    /** Lets this test's late answers (network, images) land while its screens still have their application. */
    @After
    fun lateAnswers() {
        // The sleep lets background work finish, and idling then runs on the main looper whatever
        // that work posted.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /**
     * setup() takes the welcome screen through create, start, resume and visible, so the start-up
     * sequence begins right away.
     */
    private fun start(): ActivityController<WelcomeActivity> = Robolectric.buildActivity(WelcomeActivity::class.java).setup()

    /**
     * Polls until a started activity is queued and takes it, so each call consumes one entry.
     */
    private fun nextStarted(): String =
        waitFor(what = "next screen") { shadowOf(app).nextStartedActivity }.component!!.className

    /**
     * Welcome-screen dialogs default to the welcome tag; the no-network and version dialogs are
     * both looked up under it.
     */
    private fun dialog(activity: WelcomeActivity, tag: String = "welcome"): DialogFragment =
        waitFor(what = "dialog $tag") { activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }

    /**
     * The statuses used here: 0 lets start-up carry on, 2 gives an update dialog with a cancel
     * button, and 3 gives one without.
     */
    private fun setVersionStatus(status: Int) {
        (server.data().get("versionInfo") as JsonObject).addProperty("curStatus", status)
    }

    @Test
    fun freshStartAsksConsentOnceThenOpensLogin() {
        // With status 0 no update dialog is shown, so the consent dialog is the only one to
        // answer.
        setVersionStatus(0)
        val activity = start().get()
        val privacy = waitFor(what = "privacy dialog") {
            activity.supportFragmentManager.fragments.firstOrNull { it is PrivacyDialogFragment } as PrivacyDialogFragment?
        }
        privacy.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // No one is logged in, so accepting consent leads to the account screen.
        assertEquals(AccountActivity::class.java.name, nextStarted())
        assertEquals("true", awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") })
        // Consent is kept in two places: as the stored string and in the application's
        // privacyAgreed value.
        assertEquals(true, app.privacyAgreed.value)

        // accepted once: the next start goes on without asking
        val again = start().get()
        assertEquals(AccountActivity::class.java.name, nextStarted())
        assertTrue(again.supportFragmentManager.fragments.none { it is PrivacyDialogFragment })
    }

    @Test
    fun decliningConsentClosesTheApp() {
        val activity = start().get()
        val privacy = waitFor(what = "privacy dialog") {
            activity.supportFragmentManager.fragments.firstOrNull { it is PrivacyDialogFragment } as PrivacyDialogFragment?
        }
        privacy.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        waitFor(what = "finish") { activity.isFinishing }
        // Declining stores nothing new, so the value set up before the test stays false.
        assertEquals("false", awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") })
    }

    @Test
    fun storedTokenOpensTheMainScreen() {
        setVersionStatus(0)
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        waitFor { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "true" }
        // Logging in through the API stores a token, which lets start-up go straight to the main
        // screen; the password is sent as its MD5 hash.
        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst()
        assertTrue(AppStore.isLoggedIn())
        start()
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun noNetworkOffersRetryAndExit() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline before start-up runs.
        shadowOf(cm).setActiveNetworkInfo(null)
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        waitFor { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "true" }
        val activity = start().get()
        val dialog = dialog(activity) as AlertDialogBuilder
        assertEquals("网络错误,请检查网络后重试", dialog.message)
        // Start-up stops at the dialog, and nothing else is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun versionCheckShowsForcedOrOptionalUpdate() {
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        waitFor { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "true" }
        setVersionStatus(3)
        // Each start builds a new welcome screen, which reads the status in force at that moment.
        val forced = dialog(start().get()) as AlertDialogBuilder
        assertNull("a forced update has no cancel", forced.negativeText)
        setVersionStatus(2)
        val optional = dialog(start().get()) as AlertDialogBuilder
        assertEquals("取消", optional.negativeText)
    }

    @Test
    fun startAdShowsWithSkipCountdown() {
        setVersionStatus(0)
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        waitFor { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "true" }
        val activity = start().get()
        // The ad comes from the stub's startAds data, and its view group turns visible once the ad
        // has loaded.
        waitFor(what = "ad shown") { activity.groupView.visibility == android.view.View.VISIBLE }
        val skip = activity.timeText
        // The test waits for the skip label because the countdown fills it in after the ad shows.
        waitFor(what = "countdown text") { skip.text.startsWith("跳过") }
        skip.performClick()
        // Skipping leads where a finished start does: the account screen, since no one is logged
        // in.
        assertEquals(AccountActivity::class.java.name, nextStarted())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst()
        val oldToken = AppStore.getAccessToken()
        // From here the stub rejects the stored token, so the next call must refresh it and be
        // sent again.
        server.expireAccessTokens()
        val info = ServerApi.getInstance().getUserInfo().blockingFirst()
        assertEquals("13800000001", info.phoneNumber)
        // A changed token shows that a refresh happened, rather than the old token still being
        // accepted.
        assertNotEquals(oldToken, AppStore.getAccessToken())
        assertTrue(AppStore.isLoggedIn())
    }

    @Test
    fun envelopeErrorsBecomeApiExceptions() {
        // a wrong password answers code 100102 in the envelope
        val wrong = runCatching {
            ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("bad"), 0).blockingFirst()
        }.exceptionOrNull()
        // The error reaches the test as the exception that blockingFirst throws, which runCatching
        // captures.
        assertTrue(wrong is ApiException)
        assertEquals(100102, (wrong as ApiException).code)
        // transport and parse failures are mapped to the app's own codes
        assertEquals(-902, ApiException.FACTORY.wrap(java.io.IOException("reset"), null).code)
        assertEquals(-903, ApiException.FACTORY.wrap(com.google.gson.JsonSyntaxException("bad"), null).code)
    }

    @Test
    fun foregroundReportsAppInfoAndLogoutClearsSession() {
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        start()
        // The foreground report is sent in the background during start-up, so the test polls the
        // stub's records for it.
        waitFor(what = "app info report") { server.records("appInfo").isNotEmpty() }
        assertEquals("Android", server.records("appInfo")[0].asJsonObject.get("sys").asString)

        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst()
        // The token reaches the database asynchronously, so the test waits until it is there
        // before logging out.
        waitFor(what = "token stored") { AppDatabaseProvider.getDatabase().getAccessToken().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()?.normalToken }
        AppStore.logout()
        assertTrue(!AppStore.isLoggedIn())
        // Logout also clears the stored token, and this is polled too, because the database write
        // does not finish at once.
        waitFor(what = "stored token cleared") {
            AppDatabaseProvider.getDatabase().getAccessToken().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()?.normalToken.isNullOrEmpty()
        }
    }

    @Test
    fun updateDownloadsTheApkAndHandsItToTheInstaller() {
        freshFileProvider()
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        waitFor { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "true" }
        setVersionStatus(2)
        val activity = start().get()
        // Status 2 shows the optional update, and confirming it starts the download.
        dialog(activity).requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // Running the pending fragment transactions lets the download dialog be found right away
        // instead of polled for.
        activity.supportFragmentManager.executePendingTransactions()
        val progress = (activity.supportFragmentManager.findFragmentByTag("download-apk") as AlertDialogBuilder).customView!!.findViewById<ProgressBar>(R.id.progressBar)
        // The install intent appears only once the download has finished.
        val install = waitFor(what = "install intent") { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.pijiang.edu.provider", install.data!!.authority)
        val apk = java.io.File("stubs/backend/files/app/update.apk").readBytes()
        // read through the provider (left open: closing its descriptor needs java.io opened to Robolectric)
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
        // The bar's max and position both equal the file's size, so it ends full.
        assertEquals(apk.size, progress.max)
        assertEquals(apk.size, progress.progress)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clickingTheStartAdOpensItsWebOrCoursePage() {
        setVersionStatus(0)
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        waitFor { awaitMain { AppKeyValueUtils.getString("key_privacy_dialog_show") } == "true" }
        val ad = server.data().getAsJsonArray("startAds")[0].asJsonObject
        // Type 0 opens the stub's own ad page; type 1 opens the course page built from linkTermId
        // 101.
        for ((type, url) in listOf(0 to server.baseUrl() + "m/ad/new-term", 1 to H5Navigator.h5Base + "/course/detail/101")) {
            ad.addProperty("adContentType", type)
            ad.addProperty("linkTermId", 101)
            val activity = start().get()
            waitFor(what = "ad shown") { activity.groupView.visibility == android.view.View.VISIBLE }
            activity.adImage.performClick()
            // the latest start comes first: the ad's page, opened over the login gate's screen
            val page = shadowOf(app).nextStartedActivity
            assertEquals(H5Activity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
            assertEquals(AccountActivity::class.java.name, nextStarted())
        }
    }

    @Test
    fun deniedPermissionOffersTheAppSettingsPage() {
        val activity = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        // The scan screen asks for its permissions during setup; that last request is answered
        // below with every permission denied.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val dialog = waitFor(what = "permission dialog") { activity.supportFragmentManager.findFragmentByTag("permission") as DialogFragment? }
        // Confirming the dialog opens the system settings page for this package.
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.pijiang.edu", settings.dataString)
    }

    @Test
    fun networkMonitorTellsMobileDataFromWifi() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val seen = mutableListOf<NetType>()
        val listener = object : NetStateListener {
            override fun onNetworkChanged(netType: NetType) { seen += netType }
        }
        // The listener is registered before the changes and unregistered before the assertion, so
        // no later broadcast adds to the list.
        NetStateMonitor.register(app, listener)
        for (type in listOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)) {
            // Each type is made active and announced by a connectivity broadcast, and the main
            // looper is idled so the listener runs before the next change.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        shadowOf(cm).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        NetStateMonitor.unregister(app, listener)
        // Mobile data is reported as CMWAP, Wi-Fi as WIFI, and no active network as NONE.
        assertEquals(listOf(NetType.CMWAP, NetType.WIFI, NetType.NONE), seen)
    }

    @Test
    fun networkMonitorKeepsTellingTheOtherListenerAfterOneUnregisters() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val seen = mutableListOf<NetType>()
        val leaving = object : NetStateListener { override fun onNetworkChanged(netType: NetType) {} }
        val staying = object : NetStateListener { override fun onNetworkChanged(netType: NetType) { seen += netType } }
        NetStateMonitor.register(app, leaving)
        NetStateMonitor.register(app, staying)
        // Only one of the two listeners is removed, and the other must still be called.
        NetStateMonitor.unregister(app, leaving)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only the last event is checked, so earlier events the remaining listener may have got do
        // not matter.
        assertEquals(NetType.WIFI, seen.lastOrNull())
        // Unregistered at the end so that this listener does not outlive the test.
        NetStateMonitor.unregister(app, staying)
    }

    @Test
    fun aRefusedSubscriberIdLeavesTheOperatorUnknownInTheForegroundReport() {
        AppKeyValueUtils.saveBoolean("key_privacy_dialog_show", true)
        // The app holds the permission, yet the telephony service refuses the read, so reading the
        // subscriber id fails even though the permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        start()
        waitFor(what = "app info report") { server.records("appInfo").isNotEmpty() }
        // With the read refused, the report's nop field holds unknow.
        assertEquals("unknow", server.records("appInfo")[0].asJsonObject.get("nop").asString)
    }
}
