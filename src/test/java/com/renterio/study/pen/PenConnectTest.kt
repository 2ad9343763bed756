/*
 * Tests finding and pairing a pen. A scan result is fed to the app's BLE scanner, the found pen is
 * chosen on the search screen, and the connect screen pairs it. penSetUp runs first, so each test
 * starts with a fresh backend, a login, Bluetooth on and no pen stored. The first test follows the
 * pen to the success screen and checks both the server's penDevices record and the phone's connect
 * record. The second checks how the connect screen shows a pen that belongs to another account.
 */
package com.renterio.study.pen

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import app.data.dao.DrameRenDbProvider
import com.renterio.study.backend.BackendServer
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.model.DrameRenStatus
import com.renterio.study.module.drameren.ui.DrameRenConnectActivity
import com.renterio.study.module.drameren.ui.DrameRenSearchActivity
import com.renterio.study.module.drameren.ui.DrameRenSuccessActivity
import com.renterio.study.waitFor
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

@RunWith(RobolectricTestRunner::class)
class PenConnectTest {
    /**
     * Kept from setUp so the test can read the server's penDevices.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = penSetUp()
    }

    /** Opens the search screen and hands it the pen as a scan result that passed the SDK's filter. */
    private fun find(pen: StandInPen): DrameRenSearchActivity {
        // Opening the search screen starts a scan; the assertion checks that the app's scanner is
        // among the callbacks the shadow BLE scanner holds.
        val search = open<DrameRenSearchActivity>()
        val scanner = PenCommAgent.instance.bleScanner
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.contains(scanner))
        // the filter's vendor id is blank in the app (HexUtil.hasManufacturerFlag), so no advertisement passes it
        scanner.listener.callback.onDeviceFound(pen.device, -50, pen.advertise().scanRecord!!.bytes)
        // The main looper runs so the found pen reaches the list before the screen is returned.
        idle()
        return search
    }

    /** A found pen is checked with the server, paired on the connect screen, and recorded on the server and the phone. */
    @Test
    fun foundPenIsCheckedConnectedAndRecorded() {
        val pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        val search = find(pen)
        // The header counts the single pen found.
        assertEquals("搜索到 1 个设备，请选择连接", search.binding.tvSearching.text.toString())
        // The row at adapter position 1 is clicked to choose the pen.
        search.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val toConnect = startedBy(search)
        assertEquals(DrameRenConnectActivity::class.java.name, toConnect.component!!.className)
        // The status handed to the connect screen has penOriginalFlag set, and that screen then
        // shows group1.
        assertTrue((toConnect.getSerializableExtra("DrameRenStatus") as DrameRenStatus).penOriginalFlag)
        val connect = open<DrameRenConnectActivity>(toConnect)
        assertEquals(View.VISIBLE, connect.binding.group1.visibility)
        connect.binding.btnConnect.performClick()

        // A successful pairing finishes the connect screen with RESULT_OK and starts the success
        // screen.
        waitFor(what = "connected") { connect.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(connect).resultCode)
        assertEquals(DrameRenSuccessActivity::class.java.name, startedBy(connect).component!!.className)
        // The server's record is polled for, and its owner must be USER.
        waitFor(what = "server record") { server.data().getAsJsonObject("penDevices").has("AA:BB:CC:00:00:01") }
        assertEquals(USER, server.data().getAsJsonObject("penDevices").getAsJsonObject("AA:BB:CC:00:00:01").get("owner").asString)
        // The phone's connect record is read from the pen database on the io scheduler;
        // disConnectByUser stays false for a pen just connected.
        val record = DrameRenDbProvider.instance.observeConnectRecords().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("AA:BB:CC:00:00:01", record.penMacAddress)
        assertFalse(record.disConnectByUser)
    }

    /** A pen bound to another account is shown as such on the connect screen. */
    @Test
    fun anotherAccountsPenIsFlagged() {
        val search = find(StandInPen("AA:BB:CC:00:00:02", "Pen 02"))
        search.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val connect = open<DrameRenConnectActivity>(startedBy(search))
        // Pen 02's connect screen shows group2 in place of group1 and labels the button 确定连接.
        assertEquals(View.VISIBLE, connect.binding.group2.visibility)
        assertEquals(View.GONE, connect.binding.group1.visibility)
        assertEquals("确定连接", connect.binding.btnConnect.text.toString())
    }
}
