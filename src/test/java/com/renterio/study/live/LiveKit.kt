/*
 * Helpers the live tests share to reach a known start and to act in place of the teacher's
 * console. loggedIn clears the IM listeners left by earlier screens and the app's stored tokens.
 * It then resets the backend and logs the user in again, so every test must call it before
 * entering a lesson. enter launches the lesson from a plain activity and builds the screen it
 * started. post and command send JSON to the backend, while recorded reads back what the app sent.
 * The permission and toast helpers stand for the user's answers and read what the app showed.
 */
package com.renterio.study.live

import android.Manifest
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import app.error.ServerApi
import app.res.AppUtils
import com.google.gson.JsonObject
import com.renterio.study.TestServer
import com.tencent.imsdk.TIMManager
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.backend.BackendServer
import com.renterio.study.data.dto.LiveInfoDTO
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.settleAppJobs
import com.renterio.study.waitFor
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The backend in its seeded state and the user 13800000001 logged in. */
fun loggedIn(): BackendServer = TestServer.get().also {
    // earlier tests' lesson screens are never destroyed: their IM listeners would still act on this lesson's
    // messages (and one that fails stops the later ones getting them)
    (TIMManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(TIMManager.getInstance()) as MutableList<*>).clear()
    // Both stored tokens are cleared on the io scheduler and awaited, so the steps below run
    // against a database with no tokens.
    Completable.fromAction {
        AppDatabaseProvider.getDatabase().saveAccessToken(AppToken(null))
        AppDatabaseProvider.getDatabase().saveRefreshToken(AppRefreshToken(null))
    }.subscribeOn(Schedulers.io()).blockingAwait()
    // The backend is reset to its seed only after the app's stored tokens are gone.
    it.reset()
    settleAppJobs()
    // the login carries no session of an earlier test (the server would answer it as expired)
    AppStore.accessToken = null
    AppStore.refreshToken = null
    // The login runs on the io scheduler and blocks; its tokens and user info go into AppStore for
    // the screens built afterwards.
    val login = ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).subscribeOn(Schedulers.io()).blockingFirst()
    AppStore.accessToken = login.token
    AppStore.refreshToken = login.refreshToken
    AppStore.saveUserInfo(login.userInfo)
}

/** A live's settings in the backend's seed (its status, type...). */
fun BackendServer.live(id: Long): JsonObject = data().getAsJsonObject("lives").getAsJsonObject(id.toString())

/** The live lesson's info as the course screens get it from the server (the lesson unit's live content). */
fun liveInfo(id: Long): LiveInfoDTO =
    ServerApi.getInstance().getLessonUnit(id).subscribeOn(Schedulers.io()).blockingFirst().liveContent!!

/** Enters a lesson the way the course screens do (LiveActivity.start from a screen), and opens the screen it starts. */
fun enter(start: (FragmentActivity) -> Unit): ActivityController<LiveActivity> {
    // A plain activity stands in for the course screen that would start the lesson.
    val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    start(from)
    // The start may be posted, so the started intent is polled for.
    val intent: Intent = waitFor(what = "the live screen started") { shadowOf(from).nextStartedActivity }
    // setup runs the screen through create, start and resume; the controller is returned so a test
    // can pause, stop and destroy it.
    return Robolectric.buildActivity(LiveActivity::class.java, intent).setup()
}

/** Posts JSON to the backend as the teacher's console or another client would (teacher/v1, trtc/v1). */
fun BackendServer.post(path: String, body: String) {
    val c = URL(baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(body.toByteArray()) }
    // The reply body must contain "code":0, or check throws naming the path; an HTTP error status
    // already throws when the input stream is read.
    check(c.inputStream.use { String(it.readBytes()) }.contains("\"code\":0")) { "$path refused" }
}

/** A teacher's command into an interactive class. */
fun BackendServer.command(classId: Long, action: String, vararg objectIds: String, rights: String = "") =
    post("teacher/v1/class/$classId/command", """{"action":"$action","objectId":[${objectIds.joinToString { "\"$it\"" }}],"rights":[$rights]}""")

/** Grants the app the camera, microphone and storage permissions, as a user who allowed them. */
fun grantAll() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** The text of the last toast AppUtils showed. */
fun lastToast(): String? {
    // Null when no toast was shown or its view is not a ViewGroup.
    val view = ShadowToast.getLatestToast()?.view as? ViewGroup ?: return null
    // Takes the last TextView only, unlike HomeworkKit's toastText, which joins them all.
    return (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().lastOrNull()?.text?.toString()
}

/** The posts and sends of the backend under a kind, as JSON objects. */
fun BackendServer.recorded(kind: String): List<JsonObject> = records(kind).map { it.asJsonObject }
