/*
 * Drives the course study page under Robolectric against the seeded test backend. It checks which
 * video lessons a term's enrolment opens, what the player shows, the collect, share, detail and
 * cache entries, the cache-all flow and the speed and key-frame pickers. Each test calls
 * startVideo, then edits the backend's seeded JSON before the page opens, either with paidFor or
 * by adding lessons or key frames. It then builds the page with study, which waits for the
 * outline. Caching goes through VideoDownloadService, which runService runs by hand, and stored
 * reads the results back from the download store.
 */
package com.renterio.study.video

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.util2.StorageUtils
import com.edu.pijiang.MineCacheActivity
import com.edu.pijiang.dialog.CacheConfirmDialog
import com.edu.pijiang.dialog.CacheFailDialog
import com.edu.pijiang.ui.CourseStudyActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pijiang.edu.R
import core.course.app.cache.CourseLesson
import com.renterio.study.backend.BackendServer
import com.renterio.study.courses.row
import com.renterio.study.home.startedBy
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import e.i.a.h.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class CourseStudyTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }

    /** The logged-in user's enrolment in [termId] made a paid one that runs (the seed's is an ended trial). */
    private fun paidFor(server: BackendServer, termId: Long) = server.data().getAsJsonObject("courseEnrolments")
        .getAsJsonArray("13800000001").map { it.asJsonObject }.first { it.get("termId").asLong == termId }.run {
            remove("trial"); remove("expLessonUnitIds"); addProperty("daysAgo", 1)
        }

    /** [bytes] free where the app keeps its files. */
    private fun freeSpace(bytes: Long) =
        ShadowStatFs.registerStats(StorageUtils.getCacheDirectory(app), 1000, 1000, (bytes / 4096).toInt())

    /** The page as its entry opens it for [termId]. */
    private fun study(termId: Long): CourseStudyActivity {
        // The plain host activity lets CourseStudyActivity.start record its intent on the host.
        // startedBy(host) then hands that same intent to the page, so the page opens exactly as it
        // does from its entry.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseStudyActivity.start(host, termId)
        val page = Robolectric.buildActivity(CourseStudyActivity::class.java, startedBy(host)).setup().get()
        // The page loads its outline in the background, and the assertions that follow read
        // chapters and titles, so without this wait they would see an empty page.
        waitFor(what = "the outline") { page.viewModel.outline.value }
        return page
    }

    /**
     * Searches depth first, in child order, for the first TextView whose whole text equals text. A
     * partial match does not count, and the result is null when nothing matches.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the text, or the row around it that takes the click. */
    private fun click(page: CourseStudyActivity, text: String) {
        // The text must be on screen or the !! throws. The loop then climbs parents until one has
        // a click listener, so a label inside a clickable row clicks the row.
        var view = withText(page.window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The row at [position] bound on its own (the page's list is short on the test screen). */
    private fun bound(list: RecyclerView, position: Int): View {
        // Creates a fresh holder of the row's own view type and binds it directly, so the row
        // exists even if the list never laid it out. The holder is never attached to the list.
        val adapter = list.adapter!!
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun title(list: RecyclerView, position: Int) = bound(list, position).findViewById<TextView>(R.id.lessonTitle).text.toString()

    @Test
    fun thePagePlaysTheTermsVideoLessonsAndCollectsSharesAndOpensDetailAndCache() {
        val server = startVideo()
        // The seeded enrolment in term 101 is an ended trial that opens no lessons, so it becomes
        // a running paid one before the page opens.
        paidFor(server, 101)
        val page = study(101)
        // the term's video lessons by chapter (the audio unit is left out); the first one plays
        assertEquals(listOf("第一讲 找中心句", "第二讲 概括段意"), page.viewModel.chapters.map { it.chapterName })
        assertEquals("找中心句（视频）", page.binding.title.text.toString())
        // The play URL is the backend's video file with the first video lesson's videoId, 5001, as
        // its query.
        assertEquals(server.baseUrl() + "files/video/course.mp4?video=5001", page.binding.playerView.playUrl)
        assertEquals("概括段意（视频）", title(page.binding.courseList, 3))
        // Clicking the bound row switches the player to that lesson, which the title change shows.
        bound(page.binding.courseList, 3).performClick()
        assertEquals("概括段意（视频）", page.binding.title.text.toString())

        // collecting toggles (once the page knows the course's state)
        waitFor(what = "the collected state") { page.viewModel.collected.value != null }
        // Each toggle is a round trip to the backend, so the test waits for the new state after
        // every click.
        page.binding.collect.performClick()
        waitFor(what = "collected") { page.viewModel.collected.value == true }
        page.binding.collect.performClick()
        waitFor(what = "not collected") { page.viewModel.collected.value == false }

        // sharing opens the share sheet
        page.binding.share.performClick()
        // The share sheet is the latest dialog Robolectric recorded.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)

        click(page, "课程详情")
        val detail = startedBy(page)
        assertEquals(H5Activity::class.java.name, detail.component!!.className)
        // The page address is found by the value of an extra rather than by its key, so the check
        // holds whatever the extra is called.
        assertTrue(detail.extras!!.keySet().any { detail.extras!!.get(it).toString().endsWith("/course/detail/101") })
        click(page, "我的缓存")
        assertEquals(MineCacheActivity::class.java.name, startedBy(page).component!!.className)
    }

    @Test
    fun anEndedTrialShowsNoLessonsAndARunningTrialOnlyItsOpenUnits() {
        val server = startVideo()
        // the seed's term 101 is an ended trial; term 104's trial opens its live unit 10411, not the replay video 10412
        assertTrue(study(101).viewModel.chapters.isEmpty())
        // Term 104's running trial returns its chapters, but none holds a lesson: the unit it
        // opens is the live 10411, and only video units are listed.
        assertTrue(study(104).viewModel.chapters.all { it.childNodes.isEmpty() })
        // Adding the replay 10412 to the trial's open units makes it the one lesson the page
        // lists.
        server.data().getAsJsonObject("courseEnrolments").getAsJsonArray("13800000001").map { it.asJsonObject }
            .first { it.get("termId").asLong == 104L }.add("expLessonUnitIds", JsonArray().apply { add(10412) })
        assertEquals(listOf(10412L), study(104).viewModel.chapters.flatMap { it.childNodes }.map { (it as CourseLesson).lessonId })
    }

    @Test
    fun cachingAllQueuesTheLessonsNotCachedInTheChosenDefinition() {
        val server = startVideo()
        paidFor(server, 101)
        // One GiB free, so the space check passes.
        freeSpace(1L shl 30)
        val page = study(101)
        // downloadView opens the download window with its lesson list; this seed gives it four
        // rows.
        page.binding.downloadView.performClick()
        assertTrue(page.binding.downloadWindow.isVisible)
        assertEquals(4, page.binding.downloadList.adapter!!.itemCount)
        page.binding.p1080.performClick()
        assertEquals("1080P", page.binding.curDefinition.text.toString())

        // Cache all asks for confirmation first. The button turns into cancel as soon as the
        // lessons are queued, before the service has run.
        page.binding.cacheOrCancelAll.performClick()
        val confirm = ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm)
        confirm.performClick()
        assertEquals("取消缓存", page.binding.cacheOrCancelAll.text.toString())
        // The page only asks for the service, so runService takes that start intent and runs it.
        // Both lessons then reach status 3, the state these tests treat as cached.
        val service = runService()
        waitFor(what = "both lessons cached") { listOf(10111L, 10121L).all { stored(it)?.status == 3 } }
        // Each stored task keeps its lesson's chapter and video: 10111 is in chapter 1011 with
        // video 5001, and 10121 is in 1012 with 5002.
        assertEquals(listOf(1011L to 5001L, 1012L to 5002L), listOf(stored(10111)!!, stored(10121)!!).map { it.chapterId to it.videoId })
        waitFor(what = "the count") { page.binding.cacheCount.text.toString() == "已缓存2个，共2个视频" }
        // With its queue empty, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf)

        // nothing caches any more, so the button turns back; a click finds everything cached already
        assertEquals("缓存全部", page.binding.cacheOrCancelAll.text.toString())
        page.binding.cacheOrCancelAll.performClick()
        // runService already took the earlier intent out of the queue, so null here means the
        // second click started no service.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun withTooLittleSpaceNothingIsQueued() {
        val server = startVideo()
        paidFor(server, 101)
        // 40,960 bytes is 10 blocks, below the 80.07 KB (81,992 bytes) the page reports as needed.
        freeSpace(40960)
        val page = study(101)
        page.binding.downloadView.performClick()
        page.binding.cacheOrCancelAll.performClick()
        // The latest dialog is the notice with the 知道了 button, not the cache confirmation. It is
        // found by text because it has no binding.
        assertTrue(withText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "知道了") != null)
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(page.binding.storageCapacity.text.startsWith("所需80.07KB"))
        assertEquals("缓存全部", page.binding.cacheOrCancelAll.text.toString())
    }

    @Test
    fun theSpeedPickersAndKeyFramesDriveThePlayer() {
        val server = startVideo()
        paidFor(server, 101)
        // Gives the first catalog entry's first lesson's first unit two key frames. offsetStart is
        // in milliseconds, as the seek below shows.
        val unit = server.data().getAsJsonArray("courseCatalog")[0].asJsonObject.getAsJsonArray("lessons")[0].asJsonObject
            .getAsJsonArray("units")[0].asJsonObject
        unit.add("playBackList", JsonArray().apply {
            add(JsonObject().apply { addProperty("content", "什么是中心句"); addProperty("offsetStart", 60000) })
            add(JsonObject().apply { addProperty("content", "课堂练习"); addProperty("offsetStart", 300000) })
        })
        val page = study(101)
        val player = page.binding.playerView

        // speedButton opens the rate panel, and both the radio button and the grid item set the
        // player speed and the button label.
        page.findViewById<View>(R.id.speedButton).performClick()
        page.findViewById<View>(R.id.rbt_speed_15).performClick()
        assertEquals(1.5f, player.playSpeed)
        assertEquals("1.5X", page.findViewById<TextView>(R.id.speedButton).text.toString())
        val rates = page.findViewById<GridView>(R.id.gv)
        // performItemClick needs a view, so the adapter's view for position 2 is made on the spot.
        rates.performItemClick(rates.adapter.getView(2, null, rates), 2, 0)
        assertEquals(2f, player.playSpeed)

        // the key frames of the lesson: a tap seeks there
        page.findViewById<View>(R.id.pointButton).performClick()
        val frames = page.findViewById<RecyclerView>(R.id.rv_recycleView)
        assertEquals("课堂练习", row(frames, 1).findViewById<TextView>(R.id.tv_chapter_name).text.toString())
        row(frames, 1).performClick()
        // Tapping the second frame, at 300000 ms, seeks the player to position 300, the same
        // offset in seconds.
        assertEquals(300, player.position)
    }
}
