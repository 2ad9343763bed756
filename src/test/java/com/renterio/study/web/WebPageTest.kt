package com.renterio.study.web

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.renterio.study.webview.H5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = freshBackend().baseUrl()
    }

    @Test
    fun theTermsPageOpensFromTheBackendAndTheBridgeAnswersThePage() {
        // the start's privacy dialog opens the terms this way
        val app = RuntimeEnvironment.getApplication()
        H5Navigator.open(app, "/my/terms", "服务协议")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(H5Activity::class.java.name, started.component!!.className)
        assertEquals(base + "m/my/terms", started.getStringExtra("url"))

        val page = openPage(started.getStringExtra("url")!!)
        assertEquals(base + "m/my/terms", shadowOf(page.webView()).lastLoadedUrl)
        assertTrue(page.webView().jsApi.jsBridge.contains("NK12DidReceiveNativeCallback"))

        page.fromPage("""{"action":"page:setTitle","params":{"title":"用户协议"},"callback":""}""")
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text.toString())

        page.fromPage("""{"action":"testError","params":{"key1":"abc"},"callback":"cb7"}""")
        val answer = page.lastScript()!!
        assertTrue(answer, answer.contains("NK12DidReceiveNativeCallback") && answer.contains("\"callback\":\"cb7\"") && answer.contains("abc"))
    }

    @Test
    fun theTestPageComesFromTheAssetsAndItsLoginButtonBroadcastsToThePage() {
        val page = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("is_test", true)).setup().get()
        assertEquals("file:///android_asset/js/test.html", shadowOf(page.webView()).lastLoadedUrl)
        page.findViewById<Button>(R.id.btn_try_h5_login).performClick()
        val broadcast = page.lastScript()!!
        assertTrue(broadcast, broadcast.contains("NK12DidReceiveNativeBroadcast") && broadcast.contains("\"method\":\"login\""))
    }

    @Test
    fun linksOfOtherSchemesStillGoToTheirApps() {
        val page = openPage(base + "m/my/privacy")
        val client = shadowOf(page.webView()).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(page.webView(), "weixin://dl/business"))
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("weixin://dl/business", intent.dataString)
        // pages of the web itself load in place
        assertEquals(false, client.shouldOverrideUrlLoading(page.webView(), base + "m/my/terms"))
    }
}
