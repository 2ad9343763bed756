/*
 * Checks the answer-only way into a lesson. Opened by a routed link, the lesson shows only the
 * quiz while one is published. Once the teacher closes the quiz, a fresh entry shows a closing
 * dialog, and its confirm button finishes the activity. The teacher's notices go out before each
 * entry, so the lesson reads the quiz state as it starts.
 */
package com.renterio.study.liveclass

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.launch.UriRouter
import app.live.question.QuestionFragment
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.live.enter
import com.renterio.study.live.grantAll
import com.renterio.study.live.loggedIn
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnswerOnlyTest {
    /** Opens the lesson from a link that asks for the answers only (as a message or a web page hands it on). */
    private fun answerOnly(): LiveActivity =
        enter { UriRouter.route(it, Uri.parse(TestServer.get().baseUrl() + "live?liveId=$LIVE&termId=102&answerOnly=true")) }.get()

    @Test
    fun answerOnlyShowsTheQuizAloneAndOffersToLeaveOnceItIsClosed() {
        loggedIn()
        grantAll()   // else the permission request is the next screen started
        // Published before entering, so the quiz is already open when the lesson loads.
        teacher("LIVE_QUIZ", "publish_question")
        val lesson = answerOnly()
        // Polls until the question fragment's bar is visible and its indicator shows the first
        // question.
        waitFor(what = "the quiz bar") {
            (lesson.supportFragmentManager.findFragmentById(R.id.fl_question_fragment_container) as? QuestionFragment)
                ?.questionLay?.takeIf { it.visibility == View.VISIBLE && it.findViewById<TextView>(R.id.question_indicator).text.startsWith("第1/") }
        }
        assertNull("no video", lesson.supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container))
        assertNull("no chat", lesson.supportFragmentManager.findFragmentById(R.id.fl_chat_fragment_container))

        teacher("LIVE_QUIZ", "close_question")
        val again = answerOnly()
        val exit = waitFor(what = "the exit dialog") { (again.supportFragmentManager.findFragmentByTag("question_end") as? DialogFragment)?.view }
        assertEquals("答题器已关闭", exit.findViewById<TextView>(R.id.tv_title).text.toString())
        exit.findViewById<TextView>(R.id.tv_confirm).apply { assertEquals("退出", text.toString()) }.performClick()
        assertTrue(again.isFinishing)
    }
}
