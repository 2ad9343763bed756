/*
 * Drives the live class screen under Robolectric against a recording server. It enters live 10221,
 * waits for the stream fragment, and lets the entry heartbeats settle before counting them. It
 * then advances the main looper 30 seconds and expects one more heartbeat, a later report time and
 * the right liveId. Re-delivering the live info must stop the old player while a new one plays.
 * Tearing the activity down must stop that second player and produce an exit report.
 */
package com.renterio.study.live

import android.os.Looper
import app.live.chat.LiveClassFragment
import com.pijiang.edu.R
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.letAnswersLand
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {
    @Test
    fun watchingSendsASignedHeartbeatEvery30SecondsAndLeavingIsReported() {
        val server = loggedIn()
        grantAll()
        // 10221 is the id the last recorded heartbeat is later asserted to carry.
        val controller = enter { LiveActivity.start(it, 0L, liveInfo(10221)) }
        val stream = waitFor(what = "the stream fragment") {
            controller.get().supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container) as? LiveClassFragment
        }
        waitFor(what = "the first heartbeat") { server.recorded("liveHeartbeat").isNotEmpty() }
        // the screen and the live info both start the heartbeat on entry: let those beats land before counting
        waitFor(what = "the live info") { stream.viewModel.liveTotalInfo.value }
        letAnswersLand(500)
        // The baseline is taken only after the entry beats have landed, so a later increase can
        // come only from the 30-second timer.
        val entered = server.recorded("liveHeartbeat").size
        val first = stream.viewModel.lastReportTime
        // Robolectric's paused main looper runs only tasks that are due, so idling it 30 seconds
        // fires the delayed heartbeat without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitFor(what = "the heartbeat 30 seconds on") { server.recorded("liveHeartbeat").size > entered }
        // each heartbeat signs the time the one before it got back
        waitFor(what = "the renewed report time") { stream.viewModel.lastReportTime > first }
        assertEquals(10221L, server.recorded("liveHeartbeat").last().get("liveId").asLong)

        // live info delivered again builds a new player and stops the old one
        val old = waitFor(what = "the stream playing") { stream.playerView?.takeIf { it.isPlaying } }
        // Re-assigning the current value counts as a fresh delivery, and the assertion right after
        // expects the old player to stop at once.
        stream.viewModel.liveTotalInfo.value = stream.viewModel.liveTotalInfo.value
        assertFalse(old.isPlaying)
        val second = waitFor(what = "the new player playing") { stream.playerView?.takeIf { it.isPlaying } }

        // The teardown runs in lifecycle order, and the exit report is awaited afterwards because
        // it arrives asynchronously.
        controller.pause().stop().destroy()
        assertFalse(second.isPlaying)
        val exit = waitFor(what = "the exit report") { server.recorded("liveExit").firstOrNull() }
        assertEquals("13800000001", exit.get("phone").asString)
    }
}
