/*
 * Tests how a paper submitted with the pen leads into the pen screens. Opening the paper starts
 * the pen search or, once a pen is connected, the ready screen. The ready screen's menu leads back
 * to the paper for photo submission. penSetUp runs first, giving a fresh backend, a login and no
 * pen connected.
 */
package com.renterio.study.pen

import android.content.Intent
import android.view.MenuItem
import com.pijiang.edu.R
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.module.drameren.ui.DrameRenSearchActivity
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.waitFor
import app.drameren.callback.ReadyMenuClickListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class PenHomeworkTest {
    @Before
    fun setUp() {
        penSetUp()
    }

    private fun openPaper(): HandHomeWorkActivity {
        // Each call builds a new homework screen from a PaperInfoDTO with id 9005 and term 104, so
        // the paper can be opened once before and once after connecting.
        val paper = PaperInfoDTO(paperName = "智能笔练习：口算", paperId = 9005, submitWays = listOf(2)).apply { termId = 104 }
        return open(Intent(RuntimeEnvironment.getApplication(), HandHomeWorkActivity::class.java).putExtra("PaperInfoDTO", paper))
    }

    /** A paper submitted with the pen opens the pen search when no pen is connected, the ready screen when one is. */
    @Test
    fun penPaperOpensSearchOrReady() {
        // Without a connected pen the paper starts the search screen; after connect() the same
        // paper starts the ready screen.
        assertEquals(DrameRenSearchActivity::class.java.name, startedBy(openPaper()).component!!.className)
        connect(StandInPen("AA:BB:CC:00:00:01", "Pen 01"))
        assertEquals(DrameRenReadyActivity::class.java.name, startedBy(openPaper()).component!!.className)
    }

    /** The ready screen's menu switches the paper to photo submission. */
    @Test
    fun readyMenuSwitchesToPhotos() {
        val pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
        // A stroke with a pen connected makes the pen component start the ready screen from the
        // application, so startedByApp picks up its intent.
        pen.write(strokeOnPage())
        val ready = open<DrameRenReadyActivity>(startedByApp())
        // A second stroke is written once the screen exists, and the test waits until its view
        // model holds paper images.
        pen.write(strokeOnPage())
        waitFor(what = "paper") { ready.viewModel.paperImages }
        // The menu listener is called directly with a RoboMenuItem for menu_photo instead of
        // opening the menu.
        ReadyMenuClickListener(ready).onMenuItemClick(RoboMenuItem(R.id.menu_photo))
        val photos = startedBy(ready)
        assertEquals(HandHomeWorkActivity::class.java.name, photos.component!!.className)
        // The homework screen gets the same paper back, with id 9005.
        assertEquals(9005L, (photos.getSerializableExtra("PaperInfoDTO") as PaperInfoDTO).paperId)
    }
}
