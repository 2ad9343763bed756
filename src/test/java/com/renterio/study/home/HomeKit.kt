/*
 * Holds the shared steps for the home and screen tests. startApp resets the test backend, replays
 * the app's start with no stored session, marks the guide as seen and optionally logs in. openMain
 * then builds the main screen on top of that state. idle and startedBy let tests drain the main
 * looper and read the screens a tap started.
 */
package com.renterio.study.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import com.renterio.study.data.dto.UserInfoDTO
import app.error.ServerApi
import app.guide.GuideCallback
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.TestServer
import com.renterio.study.awaitMain
import com.renterio.study.backend.BackendServer
import com.renterio.study.module.main.MainActivity
import com.renterio.study.settleAppJobs
import com.renterio.study.waitFor
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The backend in its seeded state and the app's start done; [phone] (if any) is logged in by SMS code. The
 * onboarding guide counts as seen.
 */
fun startApp(phone: String? = "13800000001"): BackendServer {
    val server = TestServer.get().also { it.reset() }
    settleAppJobs()
    // the start's own load (AppStore.init, which the settling cancelled: the tag groups), with no session stored
    val dao = AppDatabaseProvider.instance
    // Runs on the io scheduler and blocks until both tokens are cleared, so AppStore.init below
    // finds no stored session.
    Completable.fromAction { dao.saveToken(AppToken(null)); dao.saveRefreshToken(AppRefreshToken(null)) }
        .subscribeOn(Schedulers.io()).blockingAwait()
    awaitMain { AppStore.init() }
    // The in-memory session is set to logged out as well, whatever init restored.
    AppStore.accessToken = null
    AppStore.refreshToken = null
    AppStore.loggedIn = false
    AppStore.saveUserInfo(UserInfoDTO())
    // the start's guide check runs beside it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    GuideCallback.guidePending = false
    if (phone != null) {
        val api = ServerApi.getInstance()
        api.requestNotLoginCode(phone, 0).subscribeOn(Schedulers.io()).blockingFirst()
        // Uses the code the test backend issued for this number in the request just above, so the
        // two calls must stay in this order.
        val login = api.loginAuth(true, phone, server.smsCode(phone), 0).subscribeOn(Schedulers.io()).blockingFirst()
        AppStore.accessToken = login.token
        AppStore.refreshToken = login.refreshToken
        AppStore.saveUserInfo(login.userInfo)
    }
    return server
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() takes the activity through create, start, resume and visible; idle() then runs what
 * those steps posted.
 */
fun openMain(intent: Intent? = null): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

/** The next screen the activity started, once it has started one. */
fun startedBy(activity: Activity): Intent = waitFor(what = "a started screen") { shadowOf(activity).nextStartedActivity }
