/*
 * Covers two parts of the login screen: the notice shown when a login on another device signs this
 * one out, and the terms and privacy links. loginElsewhere posts a password login straight to the
 * test server, with its own deviceId header, outside the app. That makes the server count extra
 * devices for the account the app is logged in as. The first test brings in a fourth device and
 * checks three things: the app's next API call fails, the open screen hands over to the login
 * activity, and that activity shows the notice. The second test clicks each link span and checks
 * that the page it opens is served.
 */
package com.renterio.study.account

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import app.error.ApiException
import app.error.ServerApi
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.account.CheckSmsActivity
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device-limit sign-out notice, and the terms and privacy links of the login screen. */
@RunWith(RobolectricTestRunner::class)
class SignOutAndTermsTest {
    private val server get() = TestServer.get()
    /**
     * A separate OkHttpClient talks to the test server directly, so these requests are not tied to
     * the app's session.
     */
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        freshServer()
    }

    /** Logs the account in by password from another device, as another phone of its user would. */
    private fun loginElsewhere(device: String) {
        val body = """{"accountName":"13800000001","password":"e10adc3949ba59abbe56e057f20f883e","bizType":0,"isQuickLogin":false}"""
        val request = Request.Builder().url(server.baseUrl() + "edu/api/mob/v1/account/login/auth").header("deviceId", device)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // Only a response code of 0 is checked, which is enough to know the server accepted the
        // login for this device.
        http.newCall(request).execute().use { assertTrue(it.body!!.string().contains("\"code\":0")) }
    }

    @Test
    fun aFourthDeviceSignsTheEarliestOutAndTheNoticeShows() {
        loginAs("13800000001")
        val intent = Intent().setClassName("com.pijiang.edu", CheckSmsActivity::class.java.name).putExtra("bizType", 1001)
        val screen = Robolectric.buildActivity(CheckSmsActivity::class.java, intent).setup().get()
        loginElsewhere("pad")
        loginElsewhere("phone2")
        // With the app and two other devices logged in, this call still succeeds. blockingFirst
        // would throw if it failed.
        ServerApi.getInstance().getUserInfo().subscribeOn(Schedulers.io()).blockingFirst()
        loginElsewhere("phone3")

        // The third extra login pushed the app's session out. The same call now fails with code
        // -101, after which the open screen has started AccountActivity with next_action 2 and the
        // local session is gone.
        val e = runCatching { ServerApi.getInstance().getUserInfo().subscribeOn(Schedulers.io()).blockingFirst() }.exceptionOrNull()
        assertEquals(-101, (e as ApiException).code)
        val next = startedBy(screen)
        assertEquals(AccountActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("next_action", 0))
        assertFalse(AppStore.isLoggedIn())

        // Opening the login activity with the intent it was given is what brings up the
        // device-limit notice.
        val login = Robolectric.buildActivity(AccountActivity::class.java, next).setup().get()
        val notice = waitFor(what = "the notice") {
            login.supportFragmentManager.fragments.filterIsInstance<AlertDialogBuilder>().lastOrNull()?.takeIf { it.view != null }
        }
        assertTrue(notice.requireView().findViewById<TextView>(R.id.tv_content).text.startsWith("同一账号最多在3台设备上登录"))
        // after the notice a login goes on to the main screen
        assertEquals(0, login.viewModel.step)
    }

    @Test
    fun termsAndPrivacyOpenTheServedPages() {
        val activity = openLogin()
        val text = activity.binding.tvProtocol.text as Spanned
        // Each clickable span is clicked in turn. It must start H5Activity with a url that the
        // server answers with 200, and the span's visible text is paired with that url.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
            span.onClick(activity.binding.tvProtocol)
            val url = shadowOf(activity).nextStartedActivity.also { assertEquals(H5Activity::class.java.name, it.component!!.className) }
                .getStringExtra("url")!!
            http.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code) }
            text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString() to url
        }
        // The pairs come in span order, so the terms link must come before the privacy link in the
        // text.
        assertEquals(listOf("《服务条款》" to H5Navigator.h5Base + "/my/terms", "《星辰学苑隐私政策》" to H5Navigator.h5Base + "/my/privacy"), pages)
    }
}
