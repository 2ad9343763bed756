package com.renterio.study.pen

import app.drameren.DrameRenStatObserver
import app.drameren.dottrack.DotTrackView
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.waitFor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PenWriteTest {
    @Before
    fun setUp() {
        penSetUp()
    }

    /** What the pen writes opens the ready screen on the paper of the page, shows it on the page and is kept in the phone's database. */
    @Test
    fun strokesAreShownOnTheirPageAndStored() {
        val pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
        pen.write(strokeOnPage())
        val intent = startedByApp()
        assertEquals(DrameRenReadyActivity::class.java.name, intent.component!!.className)
        val ready = open<DrameRenReadyActivity>(intent)
        pen.write(strokeOnPage())

        val paper = waitFor(what = "paper of the page") { ready.viewModel.paperImages }
        assertEquals(9005L, paper.paperId)
        assertTrue(ready.binding.btnSubmit.isEnabled)
        val page = waitFor(what = "page drawn") { (ready.binding.veiwPager.getChildAt(0) as? DotTrackView)?.takeIf { it.dots.size == 8 } }
        assertEquals(20.0, page.dots[0].x, 0.0)
        assertEquals(8, storedDots(1, 20, 1).size)

        // a page's query run again after another page's query still gives its own dots
        val query = DrameRenStatObserver.instance.queryOriginDots(1, 20, 1).subscribeOn(Schedulers.io())
        assertEquals(8, query.blockingGet().size)
        assertEquals(0, storedDots(1, 20, 2).size)
        assertEquals(8, query.blockingGet().size)
    }
}
