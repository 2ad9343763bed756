/*
 * Checks chat muting from both sides. A course supervisor taps a message and mutes its sender
 * briefly from a sheet. A muted student sees the mute in the input bar, cannot open the input, and
 * sees it lifted once it runs out. The supervisor flag is set on the test server's user, and in
 * the first test also in the app's saved user info.
 */
package com.renterio.study.liveclass

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppStore
import app.error.ServerApi
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.live.loggedIn
import com.renterio.study.waitFor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MuteTest {
    @Test
    fun aSupervisorMutesAChatMemberForAShortWhile() {
        loggedIn()
        TestServer.get().user("13800000001").info.addProperty("courseSupervisor", true)
        AppStore.saveUserInfo(AppStore.userInfo!!.copy(courseSupervisor = true))
        val lesson = openLesson()
        teacherSays("请大家安静")
        waitFor(what = "the teacher's message") { lesson.chatItems().any { it.content == "请大家安静" } }
        val list = lesson.findViewById<RecyclerView>(R.id.rv_list)
        list.rows().first { texts(it).any { t -> t.contains("请大家安静") } }.performClick()
        val sheet = waitFor(what = "the mute sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The sheet's texts are searched for the short-mute label before it is clicked.
        val short = texts(sheet.window!!.decorView).indexOf("短时禁言")
        assertTrue("the sheet offers a short mute", short >= 0)
        clickText(sheet.window!!.decorView, "短时禁言")
        val muted = lesson.getString(R.string.forbidden_sb2, "王老师")
        waitFor(what = "the mute notice") { lesson.chatItems().any { it.content == muted } }
        val state = ServerApi.getInstance().getForbiddenState(ROOM, TEACHER).subscribeOn(Schedulers.io()).blockingFirst() as Map<*, *>
        // The end time, a double from the JSON map, minus the current time must be between 1 ms
        // and 180,000 ms (three minutes).
        val until = ((state[TEACHER] as Map<*, *>)["shut_up_until"] as Double).toLong() - System.currentTimeMillis()
        assertTrue("a short mute lasts 3 minutes at most", until in 1..180_000)
    }

    @Test
    fun myMuteIsShownAndLiftedWhenItEnds() {
        loggedIn()
        TestServer.get().user("13800000001").info.addProperty("courseSupervisor", true)
        val lesson = openLesson()
        val state = lesson.findViewById<View>(R.id.ll_input_panel).findViewById<TextView>(R.id.tv_content)
        waitFor(what = "chat open") { state.text == lesson.getString(R.string.forbidden_none) }
        // Mutes the student, 1001, through the same API, blocking until it answers.
        ServerApi.getInstance().muteLiveUser(ROOM, "1001", "1", false).subscribeOn(Schedulers.io()).blockingFirst()
        waitFor(what = "my mute shown") { state.text == lesson.getString(R.string.forbidden_you) }
        lesson.findViewById<View>(R.id.ll_input_panel).performClick()
        // The input stays closed, and the view model's forbidden status reads -1.
        assertEquals("a muted student can't open the input", -1, lesson.viewModel.forbiddenStatus.value)
        // 181 s on the looper's clock, just past the three-minute limit, lets the lift run.
        idleFor(181_000)
        assertEquals(lesson.getString(R.string.forbidden_none), state.text)
    }
}
