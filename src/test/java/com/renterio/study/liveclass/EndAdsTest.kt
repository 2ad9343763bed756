/*
 * Checks what the screen shows once the lesson ends. Course ads appear four at a time, the switch
 * button brings another batch, and tapping a course's picture opens its detail page by URL.
 */
package com.renterio.study.liveclass

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.live.loggedIn
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EndAdsTest {
    @Test
    fun theEndedLessonShowsCourseAdsInBatchesAndOpensACourse() {
        loggedIn()
        // one more course on sale, so the ads make more than one batch of four
        TestServer.get().data().getAsJsonArray("courseCatalog").let { it.add(it[0].deepCopy().asJsonObject.apply { addProperty("id", 109) }) }
        val lesson = openLesson()
        post("teacher/v1/live/$LIVE/status", JsonObject().apply { addProperty("status", 15) })
        val ads = waitFor(what = "the course ads") { lesson.findViewById<ViewGroup>(R.id.fl_ad_container).takeIf { it.childCount > 0 } }
        val rv = ads.findViewById<RecyclerView>(R.id.rv)
        // Maps each laid-out row through its adapter position to the dispatcher item's course id.
        fun shown() = rv.rows().map { row -> (lesson.viewModel.messageDispatcher.items[rv.getChildAdapterPosition(row)].data as TermCardDTO).id }
        val first = shown()
        assertEquals(4, first.size)
        ads.findViewById<View>(R.id.tv_switch).performClick()
        val second = shown()
        assertEquals(4, second.size)
        assertNotEquals("another batch", first, second)
        rv.rows()[0].findViewById<View>(R.id.iv_pic).performClick()
        // The started activity carries the page address in its url extra, and it must point at the
        // first course of the second batch.
        val page = shadowOf(lesson).nextStartedActivity.getStringExtra("url")
        assertEquals(TestServer.get().baseUrl() + "m/course/detail/${second[0]}", page)
    }
}
