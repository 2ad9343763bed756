/*
 * Tests sending a written paper to the backend stub, both straight from the ready screen and
 * through a saved draft. readyWithStrokes writes one stroke before the ready screen is built from
 * the intent the app started, writes one after, and then waits for the paper to load. points and
 * submitted read what the server recorded for USER: the stored dots under a key ending in the page
 * index, and the list of submitted replies.
 */
package com.renterio.study.pen

import android.view.View
import android.widget.TextView
import app.dialog.AlertDialogBuilder
import com.google.gson.JsonArray
import com.pijiang.edu.R
import com.renterio.study.backend.BackendServer
import com.renterio.study.device.StandInPen
import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PenSubmitTest {
    private lateinit var server: BackendServer
    private lateinit var pen: StandInPen

    @Before
    fun setUp() {
        server = penSetUp()
        pen = StandInPen("AA:BB:CC:00:00:01", "Pen 01")
        connect(pen)
    }

    /** The ready screen with the paper of page 1 loaded, after two strokes on it. */
    private fun readyWithStrokes(): ActivityController<DrameRenReadyActivity> {
        // The first stroke makes the app start the ready screen, and startedByApp supplies that
        // intent; the second stroke is written onto the open screen.
        pen.write(strokeOnPage())
        val ready = Robolectric.buildActivity(DrameRenReadyActivity::class.java, startedByApp()).setup()
        pen.write(strokeOnPage())
        waitFor(what = "paper") { ready.get().viewModel.paperImages }
        return ready
    }

    /**
     * Gives null while the server holds no points for USER or for this page. One stroke gives four
     * dots, so the two strokes leave 8.
     */
    private fun points(pageIndex: Int): JsonArray? =
        server.data().getAsJsonObject("penPoints").getAsJsonObject(USER)?.getAsJsonArray("104/9005/$pageIndex")

    /**
     * True only when exactly one submission was recorded, so a duplicate submit fails it.
     */
    private fun submitted() = server.data().getAsJsonObject("penReplies").getAsJsonArray(USER)?.size() == 1

    /** The written pages are sent page by page, then the paper is submitted. */
    @Test
    fun writtenPagesAreSentThenThePaperSubmitted() {
        val ready = readyWithStrokes().get()
        ready.binding.btnSubmit.performClick()
        // The confirmation is an AlertDialogBuilder fragment tagged submitWork, polled until its
        // view exists.
        val dialog = waitFor(what = "confirm dialog") { (ready.supportFragmentManager.findFragmentByTag("submitWork") as? AlertDialogBuilder)?.view }
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()

        waitForToast("提交作业成功")
        assertEquals(8, points(0)!!.size())
        assertEquals(true, submitted())
        // After the submit, the group1 part of the ready screen is hidden.
        assertEquals(View.GONE, ready.binding.group1.visibility)
    }

    /** Drafts: leaving the ready screen keeps the strokes as a draft on the server; the draft is submitted from the list. */
    @Test
    fun draftIsSubmittedFromTheList() {
        // Taking the screen through pause, stop and destroy is what saves the draft to the server.
        readyWithStrokes().pause().stop().destroy()
        waitFor(what = "draft saved") { points(0)?.size() == 8 }

        val drafts = open<DrameRenDraftActivity>()
        val row = waitFor(what = "draft row") { drafts.binding.rvList.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("智能笔练习：口算", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.findViewById<View>(R.id.btn_submit).performClick()

        waitForToast("提交作业成功")
        assertEquals(true, submitted())
        waitFor(what = "list reloaded") {
            // Once the list has reloaded, the submitted row no longer shows its submit button.
            drafts.binding.rvList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btn_submit)?.visibility == View.GONE
        }
    }
}
