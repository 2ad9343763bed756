/*
 * Checks UriRouter and the launch path. Each app route and web link starts its screen with its
 * extras, an unknown route starts nothing, and live and mini-program links are handled. A cold
 * start through JumpActivity waits for privacy consent. route sends a link from a bare activity,
 * idles, and returns the next started intent, which also removes it from the recorded queue.
 */
package com.renterio.study.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.base.ActivityStack
import app.launch.UriRouter
import app.webview.share.H5Navigator
import com.renterio.study.TestServer
import com.renterio.study.app.K12Application
import com.renterio.study.module.learning.homework.HomeWorkActivity
import com.renterio.study.liveclass.lastToast
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.module.message.MessageCenterActivity
import com.renterio.study.module.welcome.JumpActivity
import com.renterio.study.module.welcome.WelcomeActivity
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * lazy builds the activity on the first route call, after startApp has run.
     */
    private val screen by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun route(link: String): Intent? {
        UriRouter.route(screen, Uri.parse(link))
        idle()
        // This is null when the link started no screen.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun eachRouteOpensItsScreen() {
        startApp()
        assertEquals(MainActivity::class.java.name, route("aijiao100k12://app/home")!!.component!!.className)
        val homework = route("aijiao100k12://app/homework")!!
        assertEquals(HomeWorkActivity::class.java.name, homework.component!!.className)
        // The -1 default tells a missing "type" extra apart from a real 0.
        assertEquals(0, homework.getIntExtra("type", -1))
        assertEquals(2, route("aijiao100k12://app/homework_report")!!.getIntExtra("type", -1))
        assertEquals(MessageCenterActivity::class.java.name, route("aijiao100k12://app/message")!!.component!!.className)
        val page = H5Navigator.h5Base + "/course/detail/102"
        // The page is encoded as the h5Url query value and comes back as the opened screen's "url"
        // extra.
        assertEquals(page, route("aijiao100k12://app/h5?h5Url=" + Uri.encode(page))!!.getStringExtra("url"))
        // a web link opens as a web page, but a paper link opens the homework screen instead
        val web = route(page)!!
        assertEquals(H5Activity::class.java.name, web.component!!.className)
        assertEquals(page, web.getStringExtra("url"))
        // A link to the server's paper path, carrying termId and paperId, opens
        // HandHomeWorkActivity rather than a web page.
        assertEquals(HandHomeWorkActivity::class.java.name, route(TestServer.get().baseUrl() + "paper?termId=102&paperId=7001")!!.component!!.className)
        // The paper link started only the one screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        // an unknown route opens nothing
        assertNull(route("aijiao100k12://app/nowhere"))
        // a live link opens the classroom of a lesson the user is enrolled in
        UriRouter.route(screen, Uri.parse(TestServer.get().baseUrl() + "live?liveId=10211&termId=102"))
        // The live page starts only after more work completes, so waitFor polls rather than
        // relying on one idle.
        assertEquals(LiveActivity::class.java.name, waitFor(what = "the live page") { shadowOf(screen).nextStartedActivity }.component!!.className)
        // a mini program needs WeChat, which this machine lacks
        assertNull(route("aijiao100k12://app/miniProgram?userName=gh_1"))
        assertEquals("微信未安装!", lastToast())
    }

    @Test
    fun aLinkWaitsForThePrivacyAgreementAndAColdStartGoesThroughTheStartScreen() {
        startApp()
        // Emptying the activity stack makes JumpActivity act as on a cold start.
        ActivityStack.getInstance().activityStack.clear()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aijiao100k12://app/message"))
        val jump = Robolectric.buildActivity(JumpActivity::class.java, link).setup().get()
        // nothing else was open: the start screen (privacy, login gate, main screen) comes first
        assertEquals(WelcomeActivity::class.java.name, shadowOf(jump).nextStartedActivity.component!!.className)
        // Two seconds of main-looper time pass, and the link stays held while privacy is not
        // agreed.
        shadowOf(jump.mainLooper).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(jump).nextStartedActivity)

        // Setting privacyAgreed releases the held link, which then opens its screen.
        K12Application.getInstance().privacyAgreed.value = true
        val opened = waitFor(what = "the linked screen") { shadowOf(jump).nextStartedActivity }
        assertEquals(MessageCenterActivity::class.java.name, opened.component!!.className)
    }
}
