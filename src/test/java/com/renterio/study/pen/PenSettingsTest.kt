package com.renterio.study.pen

import android.widget.TextView
import com.pijiang.edu.R
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity
import com.renterio.study.module.drameren.ui.DrameRenHelpActivity
import com.renterio.study.module.drameren.ui.DrameRenSearchActivity
import com.renterio.study.webview.H5Activity
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.module.drameren.ui.DrameRenRomUpdateActivity
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity
import com.renterio.study.module.drameren.ui.DrameRenSuccessActivity
import com.renterio.study.module.mycenter.widget.MyCenterItemLay
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pen.comm2.PendingRequestQueue
import pen.comm2.constant.CommandType
import com.renterio.study.R as StudyR

@RunWith(RobolectricTestRunner::class)
class PenSettingsTest {
    private lateinit var pen: StandInPen

    @Before
    fun setUp() {
        penSetUp()
        pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
    }

    /**
     * Polls until the command is pending and returns it; the lookup must leave it queued, since
     * the pen's reply completes it afterwards.
     */
    private fun asked(command: CommandType) = waitFor(what = "$command asked") { PendingRequestQueue.getInstance().takeRequest(command, false) }

    /**
     * Reads the secondary text of a settings row, which is where each pen answer is shown.
     */
    private fun MyCenterItemLay.subtext() = findViewById<TextView>(StudyR.id.tv_subText).text.toString()

    /** The pen settings show what the pen answers: name, storage, battery, model, id and firmware version. */
    @Test
    fun settingsShowThePensAnswers() {
        val settings = open<DrameRenSettingActivity>()
        // The test waits for the firmware query alone and then sends all six answers at once.
        asked(CommandType.CmdGetBLEFirmWareVer)
        pen.replyName(); pen.replyMemory(); pen.replyBattery(); pen.replyType(); pen.replyMac(); pen.replyFirmware()
        with(settings.binding) {
            // The version row is the one waited on, and the other rows are expected to be filled
            // by then.
            waitFor(what = "rows filled") { spVersion.subtext() == "V1.0.3" }
            assertEquals("Pen 01", spName.subtext())
            assertEquals("12%", spStorage.subtext())
            assertEquals("80%", spBattery.subtext())
            assertEquals("TQL-111", spModel.subtext())
            // The id row shows the pen's address in lower case, although the pen was built with it
            // in upper case.
            assertEquals("aa:bb:cc:00:00:01", spId.subtext())
        }
    }

    /** Renaming: the field starts with the pen's name; the pen's confirmation closes the screen. */
    @Test
    fun penIsRenamed() {
        val edit = open<DrameRenEditNameActivity>()
        asked(CommandType.CmdGetPenName)
        pen.replyName()
        // The field is compared only after the name reply has been handled, because its content
        // comes from the pen's answer.
        waitFor(what = "name read") { edit.binding.cetName.text.toString() == "Pen 01" }
        edit.binding.cetName.setText("小明的笔")
        // The right-hand title button saves the name, which sends the set-name command awaited
        // next.
        edit.findViewById<TextView>(StudyR.id.custom_title_tv_title_right).performClick()
        asked(CommandType.CmdSetPenName)
        pen.replyNameSet(true)
        waitForToast("设备名称修改成功")
        assertTrue(edit.isFinishing)
    }

    /** The firmware screen shows the pen's version; the success screen leads to the ready screen. */
    @Test
    fun firmwareVersionAndSuccessScreen() {
        val rom = open<DrameRenRomUpdateActivity>()
        asked(CommandType.CmdGetBLEFirmWareVer)
        pen.replyFirmware()
        waitFor(what = "version") { rom.binding.tvVersion.text.toString() == "当前版本：V1.0.3" }

        // The success screen takes the pen's name from the name extra and shows it in tvName.
        val success = open<DrameRenSuccessActivity>(android.content.Intent(rom, DrameRenSuccessActivity::class.java).putExtra("name", "Pen 01"))
        assertEquals("Pen 01", success.binding.tvName.text.toString())
        success.binding.btnEntry.performClick()
        // startedBy reads the intent the screen launched; the ready screen itself is never opened.
        assertEquals(DrameRenReadyActivity::class.java.name, startedBy(success).component!!.className)
    }

    /** The search screen leads to the help screen and the guide page. */
    @Test
    fun helpAndGuide() {
        val search = open<DrameRenSearchActivity>()
        search.binding.drameRenHelp.performClick()
        assertEquals(DrameRenHelpActivity::class.java.name, startedBy(search).component!!.className)
        search.binding.drameRenQuestion.performClick()
        val guide = startedBy(search)
        assertEquals(H5Activity::class.java.name, guide.component!!.className)
        // The guide URL is matched against every extra, so the test does not depend on the key the
        // search screen stores it under.
        assertTrue(guide.extras!!.keySet().any { guide.extras!!.get(it) == app.webview.share.H5Navigator.h5Base + "/cms/h5/intel/guide" })
    }
}
