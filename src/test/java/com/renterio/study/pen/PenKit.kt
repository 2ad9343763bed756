/*
 * Shared setup and helpers for the pen tests. penSetUp is called first in each test. It resets the
 * backend, replaces the stored session with a fresh login, switches Bluetooth LE on, empties the
 * pen component's singletons and database, and builds a new DrameRenStatObserver. The other
 * helpers then drive that observer and the screens: connect and storedDots act through
 * DrameRenStatObserver.instance, startedBy and startedByApp take started intents one at a time,
 * and waitFor polls each result until it appears.
 */
package com.renterio.study.pen

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import app.data.dao.DrameRenDbProvider
import app.drameren.DrameRenStatObserver
import android.os.Looper
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import app.error.ServerApi
import app.res.AppUtils
import com.renterio.study.TestServer
import com.renterio.study.backend.BackendServer
import com.renterio.study.data.db.NNDrameRenDbSchema_Impl
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.model.OriginDotInfo
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.settleAppJobs
import com.renterio.study.waitFor
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pen.comm.BleScanner
import pen.comm.PenCommAgent
import pen.comm2.PenSession
import pen.comm2.PendingRequestQueue

/**
 * The account's phone number, used to log in and as the key of the user's entries in the server
 * data.
 */
const val USER = "13800000001"

/**
 * A phone with Bluetooth LE switched on, the backend seeded, the user logged in, no pen connected or stored,
 * and the pen component (DrameRenStatObserver) started afresh as at app start.
 */
fun penSetUp(): BackendServer {
    val server = TestServer.get().also { it.reset() }
    // the app's start-up (AppStore.init) restores the stored session: the one an earlier test left is
    // dropped first, and the start-up is let finish before the user logs in and the session is stored
    val store = AppDatabaseProvider.instance
    // blockingAwait holds the next steps until the null tokens are written on the io scheduler.
    Completable.fromAction { store.saveToken(AppToken(null)); store.saveRefreshToken(AppRefreshToken(null)) }
        .subscribeOn(Schedulers.io()).blockingAwait()
    AppStore.accessToken = null
    AppStore.refreshToken = null
    // earlier tests' app-wide jobs (and this start's restore, which could read the tokens saved as null just above
    // and set them after the login below) are cancelled and let end first
    settleAppJobs()
    // The login blocks on the io scheduler, and its tokens are then stored both in the app
    // database and in AppStore, so a later restore and the running app hold the same session.
    val login = ServerApi.getInstance().loginAuth(false, USER, AppUtils.md5("123456"), 0).subscribeOn(Schedulers.io()).blockingFirst()
    Completable.fromAction { store.saveToken(AppToken(login.token)); store.saveRefreshToken(AppRefreshToken(login.refreshToken)) }
        .subscribeOn(Schedulers.io()).blockingAwait()
    AppStore.accessToken = login.token
    AppStore.refreshToken = login.refreshToken
    AppStore.saveUserInfo(login.userInfo)
    val app = RuntimeEnvironment.getApplication()
    // The phone reports Bluetooth LE, an enabled adapter and granted location permissions, so
    // opening the search screen ends in a registered scan, as PenConnectTest asserts.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // what an earlier test left: pen links, pending pen requests, stored dots and records
    PenCommAgent.instance?.connectionTracker?.entries?.clear()
    // Set to null so no scanner from an earlier test is kept.
    BleScanner.scanner = null
    PenSession.getInstance().timer?.cancel()
    PenSession.getInstance().timer = null
    // The pending pen requests are cleared while holding the list's own monitor.
    synchronized(PendingRequestQueue.getInstance().pending) { PendingRequestQueue.getInstance().pending.clear() }
    // The launched flag is reset, so the ready screen counts as not yet launched in this test.
    DrameRenReadyActivity.launched = false
    // All tables of the pen database are cleared on the io scheduler, and the call is awaited.
    Completable.fromAction { penDatabase().clearAllTables() }.subscribeOn(Schedulers.io()).blockingAwait()
    // The observer's delegate is replaced, then instance is read once so a new
    // DrameRenStatObserver is built now, and the looper runs whatever its construction posted.
    restartPenObserver()
    DrameRenStatObserver.instance
    idle()
    return server
}

/**
 * Runs the main looper's tasks that are due, without moving its clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The next screen the activity started. */
fun startedBy(activity: Activity): Intent = waitFor(what = "a started screen") { shadowOf(activity).nextStartedActivity }

/** The text of the last toast shown. */
fun lastToast(): String? {
    // The looper runs first, so a toast still posted on it is the one read.
    idle()
    val view = org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? android.view.ViewGroup ?: return null
    return (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<android.widget.TextView>().lastOrNull()?.text?.toString()
}

/**
 * Polls until the last toast reads exactly the given text.
 */
fun waitForToast(text: String) = waitFor(what = "toast $text") { lastToast() == text }

/** The pen database the app's DAO runs on. */
fun penDatabase(): NNDrameRenDbSchema_Impl {
    val dao = DrameRenDbProvider.instance
    // The DAO provider's private db field is read by reflection; this throws if the field is
    // missing or holds another type.
    val field = dao.javaClass.getDeclaredField("db").apply { isAccessible = true }
    return field.get(dao) as NNDrameRenDbSchema_Impl
}

/** A new process would build a new DrameRenStatObserver: the next `instance` is a new one. */
fun restartPenObserver() {
    // The instance's lazy delegate is a static final field, which Field.set cannot change, so
    // Unsafe writes a new SYNCHRONIZED lazy straight into the field's storage, found by its static
    // base and offset.
    val field = DrameRenStatObserver::class.java.getDeclaredField("instance\$delegate")
    val unsafeClass = Class.forName("sun.misc.Unsafe")
    val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    val base = unsafeClass.getMethod("staticFieldBase", java.lang.reflect.Field::class.java).invoke(unsafe, field)
    val offset = unsafeClass.getMethod("staticFieldOffset", java.lang.reflect.Field::class.java).invoke(unsafe, field) as Long
    unsafeClass.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java)
        .invoke(unsafe, base, offset, lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DrameRenStatObserver() })
}

/** The pen's link as the app sees it. */
fun penConnected() = DrameRenStatObserver.instance.penStat.value?.connected == true

/** Connects the pen the way the pen component does (the connect screen calls the same), until the app sees it connected. */
fun connect(pen: StandInPen) {
    // connectPen is given the pen's MAC address, and the helper returns only once penStat reports
    // connected; penConnected is false while penStat has no value.
    DrameRenStatObserver.instance.connectPen(pen.device.address)
    waitFor(what = "pen connected") { penConnected() }
}

/** The dots stored for a page (the cached ones are written first). */
fun storedDots(sectionId: Int, bookId: Int, pageId: Int): List<OriginDotInfo> {
    // done is set by the flush callback and polled, so the query below also sees the dots that
    // were cached.
    var done = false
    DrameRenStatObserver.instance.uploadCachedDots { done = true }
    waitFor(what = "dots flushed") { done }
    // The query runs on the io scheduler and blocks for its single result.
    return DrameRenStatObserver.instance.queryOriginDots(sectionId, bookId, pageId).subscribeOn(Schedulers.io()).blockingGet()
}

/** The next screen started from a non-activity context (the pen component starts the ready screen so). */
fun startedByApp(): Intent = waitFor(what = "a screen started by the app") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

/**
 * Builds T with the given intent, or a plain one for T's class, and setup() takes it through
 * create, start and resume before it is returned.
 */
inline fun <reified T : Activity> open(intent: Intent? = null): T =
    Robolectric.buildActivity(T::class.java, intent ?: Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

/** A short stroke on page 1 of the seeded pen paper. */
fun strokeOnPage(pageId: Int = 1) = StandInPen.stroke(1, 20, pageId, arrayOf(doubleArrayOf(20.0, 30.0), doubleArrayOf(25.5, 31.0), doubleArrayOf(30.0, 33.25), doubleArrayOf(30.0, 33.25)))
