/*
 * Runs the interactive small-class screen against a BackendServer whose trtc endpoints report the
 * media room and whose commands act as the teacher. Most tests enter the class through joined,
 * which waits until the board is attached and the user is a room member. They then drive the
 * hand-raise flipper, invites, teacher commands and the end-of-link popup, and check both the
 * views and the events the server recorded. leave tears down any entered screen after each test.
 * The last test checks the video grid on its own, outside any class.
 */
package com.renterio.study.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.live.chat.InteractLiveFragment
import com.google.gson.JsonArray
import com.pijiang.edu.R
import com.renterio.study.backend.BackendServer
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.live.ui.VideoChatLay
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class InteractiveClassTest {
    /**
     * The room endpoints and the commands use this id, while the class entered is the one built by
     * liveInfo(10411).
     */
    private val classId = 30411L
    /**
     * Kept so that leave can destroy the screen; it stays null when a test never enters a class.
     */
    private var screen: ActivityController<LiveActivity>? = null

    /** Leaves the class: the classroom layer is app-wide, and a screen left open would go on answering its commands. */
    @After
    fun leave() {
        // Does nothing when no class was entered, as in the grid test.
        screen?.pause()?.stop()?.destroy()
    }

    /** Enters the small class 10411 and waits until the classroom is joined (the board is up). */
    private fun joined(server: BackendServer): InteractLiveFragment {
        grantAll()
        // The controller is stored before any wait, so leave still destroys the screen when a
        // later wait fails.
        val activity = enter { LiveActivity.start(it, 0L, liveInfo(10411)) }.also { screen = it }.get()
        val fragment = waitFor(what = "the class fragment") {
            activity.supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container) as? InteractLiveFragment
        }
        // One child in the board container means the whiteboard has been attached.
        waitFor(what = "the whiteboard") { fragment.binding?.boardContainer?.childCount == 1 }
        // "1001" is the local user, the same id the grid test uses as localId.
        waitFor(what = "in the media room") { room(server).any { it.asJsonObject.get("userId").asString == "1001" } }
        return fragment
    }

    /**
     * Fetches the member list over HTTP on every call, so each waitFor poll sees the current room.
     */
    private fun room(server: BackendServer): JsonArray =
        com.google.gson.JsonParser.parseString(java.net.URL(server.baseUrl() + "trtc/v1/room/$classId/members").readText())
            .asJsonObject.getAsJsonArray("result")

    /**
     * Null while the user is not in the room.
     */
    private fun media(server: BackendServer, user: String) = room(server).map { it.asJsonObject }.firstOrNull { it.get("userId").asString == user }

    private fun events(server: BackendServer) = server.recorded("classEvent").map { it.get("event").asString }

    @Test
    fun joiningShowsTheBoardTheTeachersVideoAndHisScreen() {
        val server = loggedIn()
        // The teacher's state is posted before joining, so he is already in the room when the
        // class joins.
        server.post("trtc/v1/room/$classId/state", """{"userId":"t9002","present":true,"video":true,"audio":true}""")
        val fragment = joined(server)
        assertEquals(View.VISIBLE, fragment.binding!!.boardContainer.visibility)
        val teacher = waitFor(what = "the teacher in the video grid") { fragment.videoChatLay?.getUser("t9002")?.takeIf { it.openCamera } }
        assertTrue(teacher.openMic)

        // the teacher shares his screen: it takes the board's place
        server.post("trtc/v1/room/$classId/state", """{"userId":"t9002","present":true,"video":true,"audio":true,"subStream":true}""")
        waitFor(what = "the shared screen") { fragment.binding!!.screenView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding!!.boardContainer.visibility)
        // The label joins the stream kind and the user id.
        assertEquals("screen · t9002", fragment.binding!!.screenView.rendering)
    }

    @Test
    fun raisingTheHandBeingInvitedOnStageAndEndingTheLink() {
        val server = loggedIn()
        val fragment = joined(server)
        val flipper = fragment.binding!!.vfHandsup

        // The flipper shows child 0 while idle, 1 with the hand up and 2 on stage.
        fragment.binding!!.handsupLay.performClick()
        waitFor(what = "the hand up") { flipper.displayedChild == 1 }
        assertTrue("hand_up" in events(server))
        fragment.binding!!.cancelLay.performClick()
        waitFor(what = "the hand down") { flipper.displayedChild == 0 && "hand_down" in events(server) }

        // a hand left up goes down when its countdown ends, once: showing the countdown again doesn't end it again
        val countdown = fragment.binding!!.plvCanlel
        // The earlier startTime tells a freshly started countdown apart from the previous one.
        val earlier = countdown.startTime
        fragment.binding!!.handsupLay.performClick()
        waitFor(what = "the countdown") { flipper.displayedChild == 1 && countdown.startTime != earlier }
        var downs = 0
        // LiveData hands its current value to a new observer at once, so the baseline count is
        // taken only after this registration.
        fragment.viewModel.interactStatus.observeForever { if (it == 1) downs++ }
        val before = downs
        // Moving startTime back a minute puts the countdown's end in the past.
        countdown.startTime -= 60_000
        waitFor(what = "the hand down at the end") { flipper.displayedChild == 0 && downs == before + 1 }
        // Hiding and showing the countdown again must not count a second hand-down, and the idle
        // below gives it the chance to do so.
        countdown.visibility = View.GONE
        countdown.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(before + 1, downs)

        // the teacher invites the user; accepting puts the user on stage with camera and microphone
        server.command(classId, "invite", "1001")
        val invite = waitFor(what = "the invite dialog") { fragment.childFragmentManager.findFragmentByTag("tag") as? DialogFragment }
        assertEquals("邀请互动", invite.requireView().findViewById<TextView>(R.id.tv_title).text)
        invite.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor(what = "on stage") { "on_stage" in events(server) && flipper.displayedChild == 2 }
        waitFor(what = "publishing camera and mic") { media(server, "1001")?.let { it.get("video").asBoolean && it.get("audio").asBoolean } == true }
        assertTrue(fragment.videoChatLay!!.getUser("1001")!!.openCamera)

        // the teacher turns the user's camera off; the microphone stays
        server.command(classId, "off", "1001", rights = "\"camera\"")
        waitFor(what = "the camera off") { media(server, "1001")?.let { !it.get("video").asBoolean && it.get("audio").asBoolean } == true }

        // the user ends the link from the popup
        fragment.binding!!.endLay.performClick()
        val popup = fragment.popupWindow!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<TextView>(R.id.tv_end).performClick()
        waitFor(what = "off stage") { flipper.displayedChild == 0 && fragment.videoChatLay!!.getUser("1001") == null }
        waitFor(what = "publishing nothing") { media(server, "1001")?.let { !it.get("video").asBoolean && !it.get("audio").asBoolean } == true }
    }

    @Test
    fun aMutedUserCantRaiseTheHandADeclinedInviteIsReportedAndKickOffLeaves() {
        val server = loggedIn()
        val fragment = joined(server)
        // With muteStatus 1, raising the hand only shows the toast; the value is set back to 0 for
        // the rest of the test.
        fragment.viewModel.muteStatus.value = 1
        fragment.binding!!.handsupLay.performClick()
        assertEquals("您已被禁言,不能请麦", lastToast())
        fragment.viewModel.muteStatus.value = 0

        server.command(classId, "invite", "1001")
        val invite = waitFor(what = "the invite dialog") { fragment.childFragmentManager.findFragmentByTag("tag") as? DialogFragment }
        invite.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        waitFor(what = "the decline reported") { "invite_declined" in events(server) }
        // Declining an invite must not raise the hand.
        assertTrue("hand_up" !in events(server))

        // an invite left unanswered closes by itself after 30 s, and the user stays off stage
        server.command(classId, "invite", "1001")
        // The second invite shows the same dialog instance again, so the test waits on its
        // isShowing.
        val again = waitFor(what = "the second invite") { invite.takeIf { it.dialog?.isShowing == true } }
        // Idling 31 s moves past the invite's 30 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor(what = "the invite expired") { again.dialog?.isShowing != true }
        assertTrue("on_stage" !in events(server))

        // an invite for someone else shows nothing; being kicked off closes the class
        server.command(classId, "kickoff", "1002")
        server.command(classId, "kickoff", "1001")
        waitFor(what = "the class closed") { fragment.requireActivity().isFinishing }
    }

    @Test
    fun theVideoGridHoldsSixWithTheTeacherFirstAndStillUpdatesThemWhenFull() {
        // A bare FragmentActivity hosts the grid, with no class and no server behind it.
        val host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // the grid as the class joins it
        val grid = (View.inflate(host, R.layout.layout_vcl, null) as VideoChatLay).apply { teacherId = "t9002"; localId = "1001" }
        // Seven users are added to six slots, so the seventh, s5, is not kept.
        listOf("t9002", "s1", "s2", "s3", "1001", "s4", "s5").forEach { grid.addUser(VideoChatLay.UserAction(it, it, 4), null) }
        assertEquals(null, grid.getUser("s5"))
        // The teacher takes the first slot and the local user the second, although the local user
        // was added fifth.
        assertEquals(grid.getUser("t9002")!!.videoViewLay, grid.findViewById<android.view.ViewGroup>(R.id.lay1).getChildAt(0))
        assertEquals(grid.getUser("1001")!!.videoViewLay, grid.findViewById<android.view.ViewGroup>(R.id.lay2).getChildAt(0))
        assertEquals(View.VISIBLE, grid.findViewById<View>(R.id.lay6).visibility)
        // A second addUser with 2 instead of 4 still reaches s1 on a full grid and leaves its
        // camera off.
        grid.addUser(VideoChatLay.UserAction("s1", "s1", 2), null)
        assertEquals(false, grid.getUser("s1")!!.openCamera)
    }
}
