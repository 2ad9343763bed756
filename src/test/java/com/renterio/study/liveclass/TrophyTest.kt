/*
 * Checks that the trophy view reacts only to an award naming this student. An award for another id
 * is sent, then a chat notice, and once the notice shows the earlier award has been handled the
 * view must still be gone. An award for 1001 then shows it, and after four seconds it hides again.
 */
package com.renterio.study.liveclass

import android.view.View
import com.pijiang.edu.R
import com.renterio.study.live.loggedIn
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrophyTest {
    @Test
    fun theTrophyShowsOnlyForTheStudentItIsAwardedTo() {
        loggedIn()
        val lesson = openLesson()
        val cup = lesson.findViewById<View>(R.id.cupAnimationView)
        teacher("LIVE_CUP_PRIZE", "cup_prize", "1002")
        teacherSays("下一位")
        waitFor(what = "the notices before it") { lesson.chatItems().any { it.content == "下一位" } }
        assertEquals("another student's trophy", View.GONE, cup.visibility)
        teacher("LIVE_CUP_PRIZE", "cup_prize", "1001")
        waitFor(what = "my trophy") { cup.visibility == View.VISIBLE }
        idleFor(4_000)
        assertEquals(View.GONE, cup.visibility)
    }
}
