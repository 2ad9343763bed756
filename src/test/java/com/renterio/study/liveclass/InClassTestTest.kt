/*
 * Follows an in-class test from start to result. The teacher publishes it, and the lesson's test
 * fragment loads the test page in its web view. The answers are then submitted over HTTP as the
 * signed-in student. When the teacher ends the test, a dialog shows the score and rank, and the
 * fragment's button switches to the result.
 */
package com.renterio.study.liveclass

import app.bootstrap.AppStore
import app.live.test.LiveTestFragment
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.live.loggedIn
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class InClassTestTest {
    @Test
    fun theTestOpensAsAWebPageAndItsScoreAndRankShowWhenItEnds() {
        loggedIn()
        val lesson = openLesson()
        val test = lesson.supportFragmentManager.findFragmentById(R.id.fl_live_test_fragment_container) as LiveTestFragment
        teacher("LIVE_IN_CLASS_TEST", "publish_in_class_test")
        val page = waitFor(what = "the test page") { shadowOf(test.binding.liveWebView).lastLoadedUrl }
        assertEquals(TestServer.get().baseUrl() + "m/live/test?liveId=$LIVE&testId=801", page)
        // the page hands the answers in as the signed-in student (one of two right)
        val c = URL(TestServer.get().baseUrl() + "multimedia/api/mob/v1/live/$LIVE/quiz/801/inClassTest/submit").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The student's access token makes the submission count as that student's.
        c.setRequestProperty("token", AppStore.accessToken)
        c.outputStream.use { it.write("""{"answers":{"1":"结尾","2":"议论"}}""".toByteArray()) }
        assertEquals(200, c.responseCode)

        teacher("LIVE_IN_CLASS_TEST", "end_in_class_test")
        val result = waitFor(what = "the result dialog") {
            // Polls until the latest showing dialog's joined texts include the rank label,
            // skipping any dialog shown before the result.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).joinToString() }?.takeIf { it.contains("排名") }
        }
        // One right out of two gives 50 of 100, and the only submitter ranks first of one.
        assertEquals("测试结果\n得分 50/100\n排名 第1名（共1人）", result)
        assertEquals("测试结果", test.binding.tvLiveTestBtn.text.toString())
    }
}
