/*
 * Follows cached lessons from VideoDownloadService through the offline screens: the cached tab of
 * MineCacheActivity, the cached and caching chapter lists, and the offline player. download hands
 * tasks to the service and runs it at once. Each test waits for the store to show the outcome
 * (status 3 done, 2 stopped) before opening the screen under test. Rows are read through row and
 * text.
 */
package com.renterio.study.video

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.mine.cache.fragment.CachedFragment
import com.edu.pijiang.MineCacheActivity
import com.edu.pijiang.VideoDownloadService
import com.edu.pijiang.ui.CachedChapterLessonActivity
import com.edu.pijiang.ui.CachingChapterLessonActivity
import com.edu.pijiang.ui.PlayCacheVideoActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pijiang.edu.R
import com.renterio.study.courses.row
import com.renterio.study.home.startedBy
import com.renterio.study.waitFor
import e.i.a.h.DownloadStore
import e.i.a.h.DownloadTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OfflineCacheTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }

    private fun download(vararg tasks: DownloadTask) {
        // The service takes a map keyed by video URL, and associateBy keeps the last task for a
        // repeated URL. Two lessons of one file therefore need different URLs, and a task without
        // a URL throws here.
        VideoDownloadService.startDownload(app, tasks.associateBy { it.videoUrl!! })
        runService()
    }

    private fun text(list: RecyclerView, position: Int, id: Int) = row(list, position).findViewById<TextView>(id).text.toString()

    @Test
    fun aCachedLessonShowsInTheCachedTabAndPlaysFromItsFile() {
        val server = startVideo()
        download(lesson(server, 10111, 1011))
        // Once the lesson is done, the store holds the path of the saved file.
        val done = waitFor(what = "the download") { stored(10111)?.takeIf { it.status == 3 } }
        assertArrayEquals(File("stubs/backend/files/video/course.mp4").readBytes(), File(done.path!!).readBytes())

        // "我的缓存": the cached tab lists the course; a tap opens its lessons
        val cache = Robolectric.buildActivity(MineCacheActivity::class.java).setup().get()
        val cached = waitFor(what = "the cached tab") { cache.supportFragmentManager.fragments.filterIsInstance<CachedFragment>().firstOrNull() }
        val courses = cached.binding.cachedList
        // Both test lessons belong to course 101, so the tab shows one course row.
        waitFor(what = "the course row") { courses.adapter!!.itemCount == 1 }
        assertEquals("阅读启蒙体验课", text(courses, 0, R.id.courseName))
        row(courses, 0).performClick()
        // The tap on the course row starts the cached lessons screen, and startedBy(cache) gives
        // it the intent the tap made.
        val lessons = Robolectric.buildActivity(CachedChapterLessonActivity::class.java, startedBy(cache)).setup().get()
        assertEquals(101L, lessons.viewModel.courseId)

        // the chapter and its lesson; a tap plays the lesson's file offline
        val list = lessons.binding.chapterLessonList
        // Two rows: the chapter header and its one lesson.
        waitFor(what = "the lessons") { list.adapter!!.itemCount == 2 }
        // The header joins the chapterIndex and chapterName set by lesson: 1011 - 1010 gives 1,
        // and the name is 第1011讲.
        assertEquals("第1章 第1011讲", text(list, 0, R.id.title))
        assertEquals("课10111", text(list, 1, R.id.lessonTitle))
        row(list, 1).performClick()
        val play = Robolectric.buildActivity(PlayCacheVideoActivity::class.java, startedBy(lessons)).setup().get()
        // The offline player plays the local file path, not the backend URL.
        assertEquals(done.path, play.binding.playerView.playUrl)
    }

    @Test
    fun aFailedLessonWaitsInTheCachingScreenToResumeOrBeDeleted() {
        val server = startVideo()
        // missing.mp4 is not served, so the download fails and the lesson is kept as stopped.
        download(lesson(server, 10121, 1012, "files/video/missing.mp4"))
        waitFor(what = "the failure") { stored(10121)?.takeIf { it.status == 2 } }

        // The screen reads the course from its courseId extra as a Long, so the extra must be
        // given as 101L.
        val caching = Robolectric.buildActivity(CachingChapterLessonActivity::class.java,
            Intent(app, CachingChapterLessonActivity::class.java).putExtra("courseId", 101L)).setup().get()
        val list = caching.binding.chapterLessonList
        waitFor(what = "the lessons") { list.adapter!!.itemCount == 2 }
        assertEquals("暂停缓存", text(list, 1, R.id.sizeOrProgress))

        // a tap on a stopped lesson asks the service to download it again
        row(list, 1).performClick()
        // The tap asks for the download through a start intent rather than downloading in place.
        // Taking that intent here leaves the later runService with the delete request.
        val resume = shadowOf(app).nextStartedService
        assertEquals("tag_start_download", resume.getStringExtra("tag"))
        // The map arrives as JSON in an extra, so it is read back with a TypeToken for the generic
        // map type.
        val asked = Gson().fromJson<Map<String, DownloadTask>>(resume.getStringExtra("extra_download_map"),
            object : TypeToken<Map<String, DownloadTask>>() {}.type)
        assertEquals(listOf(server.baseUrl() + "files/video/missing.mp4"), asked.keys.toList())

        // manage, pick it, delete: the service removes it and the screen empties
        caching.binding.manage.performClick()
        row(list, 1).performClick()
        assertEquals("删除（1）", caching.binding.delete.text.toString())
        caching.binding.delete.performClick()
        // Deletion also goes through the service, so nothing changes until runService runs it.
        runService()
        waitFor(what = "the deletion") { list.adapter!!.itemCount == 0 }
        assertNull(stored(10121))
    }

    @Test
    fun deletingACourseInTheCachedTabRemovesItsFilesAndEndsManageMode() {
        val server = startVideo()
        // Lesson 10121 gets its own query string, so the URL-keyed map keeps both tasks.
        download(lesson(server, 10111, 1011), lesson(server, 10121, 1012, "files/video/course.mp4?lesson=10121"))
        // Waits until both lessons are done, then keeps their files to check later that they are
        // removed.
        val files = waitFor(what = "both downloads") { DownloadStore.tasks().takeIf { t -> t.size == 2 && t.all { it.status == 3 } } }.map { File(it.path!!) }
        val cache = Robolectric.buildActivity(MineCacheActivity::class.java).setup().get()
        val cached = waitFor(what = "the cached tab") { cache.supportFragmentManager.fragments.filterIsInstance<CachedFragment>().firstOrNull() }
        waitFor(what = "the course row") { cached.binding.cachedList.adapter!!.itemCount == 1 }
        // manage is enabled only while the tab has something to manage.
        assertTrue(cache.binding.manage.isEnabled)

        cache.binding.manage.performClick()
        assertEquals("完成", cache.binding.manage.text.toString())
        row(cached.binding.cachedList, 0).performClick()
        cached.binding.delete.performClick()
        // Deleting the selected course ends manage mode, which flips the button back. The store
        // tasks and the files on disk are gone afterwards.
        waitFor(what = "manage mode to end") { cache.viewModel.manageMode.value == false }
        assertEquals("管理", cache.binding.manage.text.toString())
        assertTrue(DownloadStore.tasks().isEmpty())
        assertTrue(files.none { it.exists() })
        // nothing left to manage
        assertFalse(cache.binding.manage.isEnabled)
    }
}
