/*
 * Runs the live-lesson quiz end to end under Robolectric. A teacher command publishes the quiz,
 * and the test answers through the views the quiz bar builds for each question, then reads the
 * server's verdicts. The private extensions find the bar inside LiveActivity's question fragment,
 * wait for a given question index, take the current question's view and press submit. The
 * recursive finders at the bottom walk a view tree in child order.
 */
package com.renterio.study.liveclass

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.question.QuestionFragment
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.live.loggedIn
import com.renterio.study.module.live.question.QuestionLay
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    /**
     * The takeIf gives null until the fragment's bar is visible, which keeps waitFor polling, so
     * the quiz must already be published when this is called.
     */
    private fun LiveActivity.quiz(): QuestionLay = waitFor(what = "the quiz bar") {
        (supportFragmentManager.findFragmentById(R.id.fl_question_fragment_container) as QuestionFragment).questionLay?.takeIf { it.visibility == View.VISIBLE }
    }

    /**
     * The slash after the number makes question 1 wait for a prefix ending "1/", so an indicator
     * showing 10 or 11 can never satisfy it.
     */
    private fun QuestionLay.at(n: Int) = waitFor(what = "question $n") { findViewById<TextView>(R.id.question_indicator).text.startsWith("第$n/") }

    private fun QuestionLay.panel(): View = findViewById<android.view.ViewGroup>(R.id.question_container).getChildAt(0)

    private fun QuestionLay.submit() = findViewById<View>(R.id.question_submit).performClick()

    @Test
    fun theQuizTakesEveryKindOfAnswerAndShowsTheServersVerdict() {
        loggedIn()
        val lesson = openLesson()
        shadowOf(lesson.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        teacher("LIVE_QUIZ", "publish_question")
        val quiz = lesson.quiz()

        quiz.at(1)   // choice: B is wrong (A and C are right)
        // first throws if no check box has the text B. This wrong choice is the verdict that is
        // checked at question 1 and in the table's first row.
        checkBoxes(quiz.panel()).first { it.text == "B" }.isChecked = true
        quiz.submit()
        quiz.at(2)   // true/false: true is right
        quiz.panel().findViewById<View>(R.id.question_judge_right).performClick()
        quiz.submit()
        quiz.at(3)   // fill-in, typed through the input bar
        val blank = blankOf(quiz.panel())!!
        blank.performClick()
        // Text set on the lesson's input box must appear in the blank that was clicked, so the
        // blank is fed from that box.
        lesson.findViewById<EditText>(R.id.et_content_real).setText("呼应")
        assertEquals("呼应", blank.text.toString())
        quiz.submit()
        quiz.at(4)   // a photo, picked from the album and uploaded
        // Writes a real 8×8 PNG so the upload has a file to read, because the album result below
        // passes only its path.
        val photo = File(lesson.cacheDir, "answer.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        imagesOf(quiz.panel()).last().performClick()
        clickText(waitFor(what = "the photo sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView, "从相册选择")
        // The album screen never runs: its started intent is taken and an OK result carrying the
        // photo path in an images list is delivered straight back.
        val pick = shadowOf(lesson).nextStartedActivityForResult
        shadowOf(lesson).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("images", arrayListOf(photo.path)))
        // Submit is pressed again on every poll and the loop only ends once the indicator reads
        // question 5, so the answer goes out whenever the upload allows it.
        waitFor(what = "the photo uploaded and sent") { quiz.submit(); quiz.findViewById<TextView>(R.id.question_indicator).text.startsWith("第5/") }
        // spoken: record for 3 s, then the evaluation's result goes in
        quiz.panel().findViewById<View>(R.id.tv_record).performClick()
        // Three seconds between the two record clicks gives a recording long enough to score,
        // unlike the second test.
        idleFor(3_000)
        quiz.panel().findViewById<View>(R.id.tv_record).performClick()
        waitFor(what = "the spoken answer's result") { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && d.window!!.decorView.findViewById<View>(R.id.iv_audio_result) != null } }

        // the first answer shows the server's verdict
        quiz.findViewById<View>(R.id.question_btn_previous).let { b -> repeat(4) { b.performClick() } }
        quiz.at(1)
        assertEquals("错误", quiz.findViewById<TextView>(R.id.question_result).text.toString())

        teacher("LIVE_QUIZ", "end_question")
        val table = waitFor(what = "the result table") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<android.view.ViewGroup>(R.id.result_table_lay)?.takeIf { it.childCount == 5 }
        }
        val verdicts = (0 until 5).map { table.getChildAt(it).findViewById<TextView>(R.id.tv_judeg).text.toString() }
        assertEquals(listOf("错误", "正确", "正确", "待老师点评"), verdicts.take(4))
        assertTrue(verdicts[4].toDouble() > 0)
    }

    @Test
    fun aRecordingTooShortToScoreLeavesNoLoadingShowing() {
        loggedIn()
        val lesson = openLesson()
        shadowOf(lesson.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        teacher("LIVE_QUIZ", "publish_question")
        val quiz = lesson.quiz()
        // Four presses of next skip straight to question 5 without answering the others.
        quiz.findViewById<View>(R.id.question_btn_next).let { b -> repeat(4) { b.performClick() } }
        quiz.at(5)
        quiz.panel().findViewById<View>(R.id.tv_record).performClick()
        // Only the tasks already queued run between the two clicks, so the recording is as short
        // as the test can make it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        quiz.panel().findViewById<View>(R.id.tv_record).performClick()
        waitFor(what = "the not-recognised notice") { lastToast()?.contains("无法识别") }
        // The !! fails if no dialog was ever created. The dialog that was shown must be dismissed
        // after the notice.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun anAnswerTheServerRefusedCanBeSentAgainAfterLeavingTheQuestion() {
        loggedIn()
        val lesson = openLesson()
        teacher("LIVE_QUIZ", "publish_question")
        val quiz = lesson.quiz()
        quiz.at(1)
        // Removing the first stored quiz entry makes the server refuse the submission that
        // follows.
        TestServer.get().data().getAsJsonObject("liveQuizzes").getAsJsonArray(LIVE.toString()).remove(0)
        checkBoxes(quiz.panel()).first { it.text == "B" }.isChecked = true
        quiz.submit()
        waitFor(what = "the refusal") { lastToast() == "题目不存在" }
        quiz.findViewById<View>(R.id.question_btn_next).performClick()
        quiz.findViewById<View>(R.id.question_btn_previous).performClick()
        quiz.at(1)
        assertTrue(quiz.findViewById<View>(R.id.question_submit).isEnabled)
    }

    private fun checkBoxes(v: View): List<CheckBox> = when (v) {
        is CheckBox -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { checkBoxes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, in child order, whose hint starts with the blank prefix. A hint
     * that is null or does not match yields null for that branch.
     */
    private fun blankOf(v: View): TextView? = when {
        v is TextView && v.hint?.startsWith("请输入第") == true -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { blankOf(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects image views in layout order, which matters because the caller takes the last one.
     */
    private fun imagesOf(v: View): List<android.widget.ImageView> = when (v) {
        is android.widget.ImageView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { imagesOf(v.getChildAt(it)) }
        else -> emptyList()
    }
}
