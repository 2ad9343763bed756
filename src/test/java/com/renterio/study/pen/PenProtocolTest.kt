package com.renterio.study.pen

import com.renterio.study.device.StandInPen
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pen.comm.PenCommAgent
import pen.comm2.OfflineDownloadListener
import pen.comm2.PenSession
import pen.comm2.PendingRequestQueue
import pen.comm2.constant.CommandType
import pen.comm2.constant.ResultCode
import pen.comm2.dot.DotInfo
import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult

/** The pen protocol the jobs rest on: packet decoding, offline splitting, reply decoding. */
@RunWith(RobolectricTestRunner::class)
class PenProtocolTest {
    private lateinit var pen: StandInPen

    @Before
    fun setUp() {
        penSetUp()
        pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
    }

    @Test
    fun positionPacketGivesPageAndPlace() {
        // strokeOnPage(3) gives the dots of one stroke on page 3, so the packet of its second dot
        // must decode to section 1, book 20, page 3.
        val dot = strokeOnPage(3)[1]
        val agent = PenCommAgent.instance
        // The parse runs under the agent's monitor, so it cannot interleave with other code that
        // locks the agent.
        synchronized(agent) { agent.parsePacket(StandInPen.positionPacket(dot), true) }
        assertEquals(listOf(1, 20, 3), listOf(agent.section, agent.book, agent.page))
        assertEquals(listOf(25, 31), listOf(agent.baseX, agent.baseY))
        assertEquals(64, agent.fracX)
    }

    /** Offline data goes in 10-byte records: progress per record, the end after the last; a broken chunk is dropped. */
    @Test
    fun offlineDataIsSplitIntoRecords() {
        val events = mutableListOf<String>()
        val session = PenSession.getInstance()
        val appListener = session.downloadListener
        session.downloadListener = object : OfflineDownloadListener {
            override fun onProgressDownload(progress: Int) { synchronized(events) { events += "progress $progress" } }
            override fun onStartDownload(started: Boolean) {}
            override fun onFinishDownload(finished: Boolean) { synchronized(events) { events += "finished" } }
            override fun onDataDownload(dot: DotInfo) {}
        }
        try {
            val agent = PenCommAgent.instance
            // Setting total 4 and received 0 fixes the counters the splitter measures progress
            // against, whatever an earlier download left behind.
            agent.offlineTotal = 4
            agent.offlineReceived = 0
            // The 15-byte chunk is not a whole number of 10-byte records and adds no event. Each
            // 20-byte chunk then gives one progress value, 50 after the first and 100 after the
            // second, and the finish follows.
            PenCommAgent.splitOfflineData(agent, ByteArray(15))
            PenCommAgent.splitOfflineData(agent, ByteArray(20))
            PenCommAgent.splitOfflineData(agent, ByteArray(20))
            assertEquals(listOf("progress 50", "progress 100", "finished"), synchronized(events) { events.toList() })
        } finally {
            session.downloadListener = appListener
        }
    }

    /** Replies complete the request waiting for them: the offline count is tenths of the raw count, a short packet completes nothing. */
    @Test
    fun repliesCompleteTheirRequests() {
        var count: Int? = null
        // The queue is cleared under its own lock, so no request left over from connecting can
        // take the reply meant for this one.
        synchronized(PendingRequestQueue.getInstance().pending) { PendingRequestQueue.getInstance().pending.clear() }
        PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetOfflineDataInfo, CommandResult(), 5000, ResultCallback { code, result ->
            if (code == ResultCode.RET_STATUS_SUCCESS) count = result.offlineDataCount
        })
        // Sent first, the short reply must leave the request in place, so the full reply that
        // follows still finds it.
        pen.reply(0xC1, 0, 0x03)
        pen.reply(0xC1, 0, 0x03, 0x01, 0, 0)
        waitFor(what = "count") { count }
        assertEquals(25, count)
        // A completed request is removed, so a lookup afterwards finds nothing.
        assertNull(PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetOfflineDataInfo, false))
    }
}
