/*
 * Drives the audio homework screen for a seeded paper. setUp logs in by password, grants the
 * recording and storage permissions, makes every played source last 3 s and waits for the
 * questions. record opens the current question's dialog, taps record, moves the clock and taps
 * again. The tests then follow the dialog's stage through evaluation, playback and upload, check
 * the layout of the bottom row, and read the submitted answers from the backend's JSON.
 */
package com.renterio.study.homework

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.audio.job.dialog.AudioJobDialog
import app.error.ServerApi
import app.res.AppUtils
import com.google.gson.JsonObject
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.audio.AudioJobActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Each question is recorded (Robolectric's microphone), evaluated, played back and saved; then the paper is submitted. */
@RunWith(RobolectricTestRunner::class)
class AudioHomeworkTest {
    private lateinit var activity: AudioJobActivity

    @Before
    fun setUp() {
        TestServer.get().reset()
        // A password login with the MD5 of the password, blocking until the backend answers.
        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // MediaInfo(3000, 0): each source lasts 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val paper = PaperInfoDTO(paperId = 9002, paperType = 2).apply { termId = 102 }
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioJobActivity::class.java).putExtra("PaperInfoDTO", paper)
        activity = Robolectric.buildActivity(AudioJobActivity::class.java, intent).setup().get()
        // Waits until the view model's question list is set, so every test starts on the first
        // question.
        waitFor(what = "questions") { activity.viewModel.audioQuestions.value }
    }

    /** Opens the record dialog of the current question and reads for [seconds]. */
    private fun record(seconds: Long): AudioJobDialog {
        activity.binding.click2Record.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AudioJobDialog
        dialog.binding!!.dialogRecord.performClick()
        // The gap between the two taps is the recording's length; 0 seconds gives the too-short
        // case.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
        dialog.binding!!.dialogRecord.performClick()
        return dialog
    }

    @Test
    fun recordedAnswersAreSavedThenSubmitted() {
        // Two passes answer two questions; only the first pass moves on with tv_next.
        for (i in 0..1) {
            val dialog = record(3)
            // Per these checks, the dialog is at stage 2 once evaluated and at stage 3 after the
            // playback tap.
            waitFor(what = "the evaluation") { dialog.stage == 2 }
            assertTrue(dialog.audioReply!!.replyScore > 0)
            // the SDK stored the recording on the backend (storageMode 1): its address there is the answer
            assertTrue(dialog.audioReply!!.reply, dialog.audioReply!!.reply.startsWith(TestServer.get().baseUrl() + "cos/oral/"))
            dialog.binding!!.dialogRecord.performClick() // play it back
            assertEquals(3, dialog.stage)
            with(dialog.binding!!) { // the text, the time and the prompt stand apart
                assertTrue(tvSubject.bottom <= dialogRecordTime.top && dialogRecordTime.bottom <= dialogRecordPrompt.top)
            }
            dialog.binding!!.dialogBtnUpload.performClick()
            // The draft counts as saved once the dialog has closed.
            waitFor(what = "draft saved") { !dialog.isShowing }
            if (i == 0) activity.findViewById<View>(R.id.tv_next).performClick()
        }
        // Runs posted work so the bottom row has laid out before its views are compared.
        shadowOf(Looper.getMainLooper()).idle()
        with(activity.binding) { // the last answer in, 提交 stands in for 下一题
            assertEquals(View.GONE, tvNext.visibility)
            assertEquals("提交", tvSubmit.text.toString())
            assertTrue(tvSubmit.isShown && tvPre.right <= tvSubmit.left)
        }
        activity.findViewById<View>(R.id.tv_submit).performClick()
        val forms = waitFor(what = "submitted") {
            // Answers are kept in the backend's JSON per phone number; the one for paper 9002 must
            // hold one reply per pass.
            TestServer.get().data().getAsJsonObject("homeworkAnswers").getAsJsonArray("13800000001")
                .map { it as JsonObject }.firstOrNull { it.get("paperId").asLong == 9002L }
        }
        assertEquals(2, forms.getAsJsonArray("replies").size())
    }

    /**
     * The view's y position in the window, the second value getLocationInWindow fills.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    @Test
    fun tooShortRecordingAsksToRecordAgain() {
        val dialog = record(0)
        // With no time recorded, the dialog stays at stage 0 and keeps no reply.
        assertEquals(0, dialog.stage)
        assertNull(dialog.audioReply)
    }

    @Test
    fun nextNeedsTheCurrentAnswer() {
        activity.findViewById<View>(R.id.tv_next).performClick()
        // Without an answer, the tap leaves the index at 0 and the first question shown.
        assertEquals(0, activity.currentIndex)
        assertEquals("读一读这句话", activity.findViewById<TextView>(R.id.tv_subject).text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        with(activity.binding) { // the question, the record button and the bottom row stand apart, with their words
            assertEquals(listOf("点击录音", "上一题", "下一题"), listOf(click2Record, tvPre, tvNext).map { it.text.toString() })
            assertTrue(tvSubject.isShown && click2Record.isShown && tvPre.isShown && tvNext.isShown)
            assertTrue(top(tvSubject) + tvSubject.height <= top(click2Record))
            assertTrue(top(click2Record) + click2Record.height <= top(bottomBtnLay) && tvPre.right <= tvNext.left)
        }
    }
}
