package com.renterio.study.pen

import android.os.Looper
import app.data.dao.DrameRenDbProvider
import app.drameren.DrameRenStatObserver
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity
import com.renterio.study.modules.drameren.model.ConnectRecordPO
import com.renterio.study.waitFor
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pen.comm.PenCommAgent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PenReconnectTest {
    @Before
    fun setUp() {
        penSetUp()
    }

    /** The app process starts again: no pen link is left, the pen component is built anew. */
    private fun restartApp() {
        // Emptying the tracker leaves no link, so the check that follows sees the pen disconnected
        // before any reconnect happens.
        PenCommAgent.instance.connectionTracker.entries.clear()
        restartPenObserver()
        DrameRenStatObserver.instance
    }

    /**
     * Reads the connect record off the main thread and gives null until one has been saved, which
     * the waits on it rely on.
     */
    private fun record() = DrameRenDbProvider.instance.observeConnectRecords().subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Advancing the main looper by five seconds gives any delayed reconnect time to fire before
     * the test asserts that none happened.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** At start the pen component reconnects to the pen last connected. */
    @Test
    fun startReconnectsTheLastPen() {
        val pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
        // The start-up reconnect works from this record, so the restart must wait until the record
        // is stored.
        waitFor(what = "connect record") { record() }
        restartApp()
        assertFalse(penConnected())
        waitFor(what = "reconnected") { penConnected() }
        // Two clients: one from the first connect and one opened by the start-up reconnect.
        assertEquals(2, pen.clients.size)
    }

    /** A pen the server reports as someone else's is not reconnected at start. */
    @Test
    fun someoneElsesPenIsNotReconnectedAtStart() {
        val pen = StandInPen("AA:BB:CC:00:00:02", "Pen 02")
        // The record is written straight to the database, so the pen was never connected in this
        // test and any client it gets could only come from start-up.
        Completable.fromAction { DrameRenDbProvider.instance.insertConnectRecord(ConnectRecordPO("1001", pen.device.address, false)) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        restartApp()
        idleFor(5)
        assertTrue(pen.clients.isEmpty())
    }

    /** A pen that drops out of reach is reconnected when it is back; a disconnect made by the user stands. */
    @Test
    fun droppedPenComesBackButUserDisconnectStands() {
        val pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
        pen.leaveReach()
        waitFor(what = "link lost") { !penConnected() }
        pen.comeInReach()
        waitFor(what = "link back") { penConnected() }

        val settings = open<DrameRenSettingActivity>()
        settings.binding.tvDisconnect.performClick()
        waitFor(what = "disconnected") { !penConnected() }
        idleFor(5)
        assertFalse(penConnected())
        // One client only: the pen's return after leaving reach added no client, and nothing
        // reconnected after the user's disconnect.
        assertEquals(1, pen.clients.size)
        assertTrue(waitFor(what = "record saved") { record()?.takeIf { it.disConnectByUser } }.disConnectByUser)
    }
}
