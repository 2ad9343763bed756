/*
 * Sends bridge messages to a web page the way the page would, and checks where each one leads.
 * That covers account answers written back to the page, and the screens, pending logins and
 * results that page actions open. Each test gets a fresh backend and its base URL first and logs
 * out after, so login state does not carry over between tests.
 */
package com.renterio.study.web

import android.app.Activity
import app.base.PendingNodeQueue
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.learning.detail.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The bridge's other actions, each from the page to the screen or answer it leads to. */
@RunWith(RobolectricTestRunner::class)
class BridgeActionsTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = freshBackend().baseUrl()
    }

    @After
    fun tearDown() = logout()

    @Test
    fun theAccountAnswersGoBackToThePage() {
        login()
        val page = openPage(base + "m/my/terms")
        // The callback id names the script the answer comes back in, and lastScript is the last
        // script the page ran.
        page.fromPage("""{"action":"account:token","params":{},"callback":"t1"}""")
        assertTrue(page.lastScript()!!.contains("\"token\":\"${app.bootstrap.AppStore.accessToken}\""))
        // 13800000001 has not bound WeChat
        page.fromPage("""{"action":"account:wechatId","params":{},"callback":"w1"}""")
        // The first argument puts the script into the failure message.
        assertTrue(page.lastScript()!!, page.lastScript()!!.contains("\"isWechatBind\":false"))
    }

    @Test
    fun pagesOpenTheAppsScreens() {
        val page = openPage(base + "m/course/detail/102")
        // a visitor's video waits for the login
        PendingNodeQueue.nodes.clear()
        page.fromPage("""{"action":"page:playVideo","params":{"videoInfo":{"unitId":10111},"termId":"101"},"callback":""}""")
        assertEquals(AccountActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The play request waits as a single queued node with code 100 while the login screen
        // opens.
        assertEquals(100, PendingNodeQueue.nodes.single().code)

        login()
        page.fromPage("""{"action":"page:gotoMyStudyDetail","params":{"termId":102},"callback":""}""")
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(102L, detail.getLongExtra("termId", 0))
        // the course pages' buy control, and the message it sends with the order it made
        assertTrue(URL(base + "m/course/detail/102").readText().contains("<button id=\"buy\">立即报名</button>"))
        // page:map with path pay starts the payment screen, taking the order id from the nested
        // params.
        page.fromPage("""{"action":"page:map","params":{"path":"pay","params":{"id":"O1001"}},"callback":""}""")
        assertEquals("O1001", shadowOf(page).nextStartedActivity.getStringExtra("orderId"))
        page.fromPage("""{"action":"page:map","params":{"path":"pay"},"callback":""}""")
        // Without an id nothing starts. null proves this because each read takes the intent out of
        // the queue.
        assertNull(shadowOf(page).nextStartedActivity)

        // a message without params is dropped
        page.fromPage("""{"action":"page:setAddress","callback":""}""")
        page.fromPage("""{"action":"page:setAddress","params":{"id":7},"callback":""}""")
        // Only the message with params finishes the page, with RESULT_OK and the id (sent as 7) as
        // a Long extra.
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(7L, shadowOf(page).resultIntent.getLongExtra("id", 0))
    }
}
