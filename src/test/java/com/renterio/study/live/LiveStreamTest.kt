package com.renterio.study.live

import android.os.Looper
import app.live.chat.LiveFragment2
import com.pijiang.edu.R
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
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
        val controller = enter { LiveActivity.start(it, 0L, liveInfo(10221)) }
        val stream = waitFor(what = "the stream fragment") {
            controller.get().supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container) as? LiveFragment2
        }
        waitFor(what = "the first heartbeat") { server.recorded("liveHeartbeat").size == 1 }
        val first = stream.viewModel.lastReportTime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitFor(what = "the second heartbeat") { server.recorded("liveHeartbeat").size == 2 }
        // each heartbeat signs the time the one before it got back
        waitFor(what = "the renewed report time") { stream.viewModel.lastReportTime > first }
        assertEquals(10221L, server.recorded("liveHeartbeat")[1].get("liveId").asLong)

        controller.pause().stop().destroy()
        val exit = waitFor(what = "the exit report") { server.recorded("liveExit").firstOrNull() }
        assertEquals("13800000001", exit.get("phone").asString)
    }
}
