package com.renterio.study.pen

import app.drameren.DrameRenStatObserver
import com.renterio.study.device.StandInPen
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pen.comm2.PendingRequestQueue
import pen.comm2.constant.CommandType

@RunWith(RobolectricTestRunner::class)
class PenOfflineTest {
    @Before
    fun setUp() {
        penSetUp()
    }

    private fun pending(command: CommandType) = PendingRequestQueue.getInstance().takeRequest(command, false) != null

    /** After a connect the app downloads what the pen wrote while away, keeps the dots, and has the pen delete them. */
    @Test
    fun offlineStrokesAreDownloadedKeptAndDeleted() {
        val pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        pen.writeOffline(strokeOnPage(2))
        connect(pen)
        waitFor(what = "offline count asked") { pending(CommandType.CmdGetOfflineDataInfo) }
        pen.replyOfflineCount()
        waitFor(what = "transfer started") { pen.received.any { it.contentEquals(byteArrayOf(0xC2.toByte(), 1, 0)) } }
        // The lookup passes false, and the test relies on it leaving the request queued, because
        // replyOfflineDeleted must still find it; the wait after the reply then sees it gone.
        waitFor(what = "download finished, delete asked") { pending(CommandType.CmdDelOfflineData) }
        pen.replyOfflineDeleted()
        waitFor(what = "deleted") { !pending(CommandType.CmdDelOfflineData) }

        val state = DrameRenStatObserver.instance.penStat.value!!
        assertFalse(state.offline)
        assertEquals(100, state.process)
        // the app keeps the downloaded dots after it has asked the pen to delete them (on the SDK's worker thread)
        waitFor(what = "offline dots kept") { storedDots(1, 20, 2).size == 4 }
    }
}
