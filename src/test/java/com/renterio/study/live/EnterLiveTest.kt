/*
 * Tests entering a live lesson as the course screens do, using the LiveKit helpers for the login,
 * the permissions and the launch. One lesson streams, which must show the stream and chat
 * fragments, a playing player, landscape orientation and keep-screen-on. One lesson has not
 * started, which must show a status overlay and send no heartbeat. The live-id screen must refuse
 * an unknown id and start the known one with its extras. A denied permission must be explained,
 * and back must ask before the screen finishes.
 */
package com.renterio.study.live

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.live.chat.LiveChatFragment
import app.live.chat.LiveClassFragment
import app.live.overlay.LiveStatusView
import com.pijiang.edu.R
import com.renterio.study.data.dto.LiveInfoDTO
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.live.ui.LiveIdStartActivity
import com.renterio.study.waitFor
import com.tencent.liteav.demo.play.LivePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test calls loggedIn itself, which resets the server and the app's stored login before
 * logging in.
 */
@RunWith(RobolectricTestRunner::class)
class EnterLiveTest {
    @Test
    fun enteringALiveLessonShowsItsStreamAndChat() {
        loggedIn()
        // With every permission already granted, entering asks nothing and no permission dialog
        // interrupts the checks.
        grantAll()
        // The 0L passed to start and the lesson 10221 are the same values LiveStreamTest uses for
        // a lesson that plays.
        val activity = enter { LiveActivity.start(it, 0L, liveInfo(10221)) }.get()
        val stream = waitFor(what = "the stream fragment") {
            activity.supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container) as? LiveClassFragment
        }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_chat_fragment_container) is LiveChatFragment)
        // takeIf yields null until the player reports playing, so waitFor keeps polling through
        // the stream's start.
        val player = waitFor(what = "the stream playing") { stream.playerView?.takeIf { it.isPlaying } }
        assertTrue(player is LivePlayerView && player.parent != null)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The keep-screen-on flag is read from the window's layout attributes with a bit test.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun aLessonNotStartedShowsItsStatusAndSendsNoHeartbeat() {
        val server = loggedIn()
        grantAll()
        val activity = enter { LiveActivity.start(it, 0L, liveInfo(10231)) }.get()
        val stream = waitFor(what = "the stream fragment") {
            activity.supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container) as? LiveClassFragment
        }
        val status = waitFor(what = "the status overlay") {
            // This container id comes from com.renterio.study.R, not the com.pijiang.edu.R used
            // elsewhere; the overlay is expected as its first child.
            stream.view?.findViewById<FrameLayout>(com.renterio.study.R.id.container)?.getChildAt(0) as? LiveStatusView
        }
        assertTrue(status.statusText.text.startsWith("直播未开始"))
        // The report time turning non-zero shows the server answered, so the missing heartbeat
        // below is checked after the fragment has had its chance to start one.
        waitFor(what = "the server time") { stream.viewModel.lastReportTime != 0L }
        assertEquals(null, stream.playerView)
        assertTrue(server.recorded("liveHeartbeat").isEmpty())
    }

    @Test
    fun enteringByLiveIdOpensThatLesson() {
        loggedIn()
        val screen = Robolectric.buildActivity(LiveIdStartActivity::class.java).setup().get()
        // The start button stays disabled while the id field is empty.
        assertTrue(!screen.binding.btnStart.isEnabled)
        screen.binding.etLiveId.setText("10999")
        screen.binding.btnStart.performClick()
        // The lookup of an unknown id is answered by the server, so the toast is polled for rather
        // than read at once.
        waitFor(what = "the unknown id refused") { lastToast() == "直播不存在" }

        screen.binding.etLiveId.setText("10221")
        assertTrue(screen.binding.btnStart.isEnabled)
        screen.binding.btnStart.performClick()
        val started = waitFor(what = "the live screen started") { shadowOf(screen).nextStartedActivity }
        assertEquals(LiveActivity::class.java.name, started.component!!.className)
        // The started intent carries the looked-up lesson as a serialized "dto" extra and the
        // "type" extra 1.
        assertEquals(10221L, (started.getSerializableExtra("dto") as LiveInfoDTO).id)
        assertEquals(1, started.getIntExtra("type", -1))
    }

    @Test
    fun leavingAsksFirstAndAMissingPermissionIsExplained() {
        // No grantAll here, so entering asks for the permissions and the denial path can be
        // driven.
        loggedIn()
        val controller = enter { LiveActivity.start(it, 0L, liveInfo(10221)) }
        val activity = controller.get()
        // the camera, microphone and storage are asked for on entering
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)
        // The denial is delivered by hand with request code 100, the code the entering request was
        // made with.
        activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val explained = waitFor(what = "the permission dialog") {
            activity.supportFragmentManager.findFragmentByTag("liveActivity-permission-dialog") as? DialogFragment
        }
        assertEquals("权限不足", explained.requireView().findViewById<TextView>(R.id.tv_title).text)
        // Dismissed so the back press below meets the exit dialog and not this one.
        explained.dismiss()

        activity.onBackPressed()
        val confirm = waitFor(what = "the exit dialog") { activity.supportFragmentManager.findFragmentByTag("live") as? DialogFragment }
        assertEquals(activity.getString(R.string.live_exit_content), confirm.requireView().findViewById<TextView>(R.id.tv_content).text)
        // Back alone does not finish the screen; only the dialog's confirm does.
        assertTrue(!activity.isFinishing)
        confirm.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(activity.isFinishing)
    }
}
