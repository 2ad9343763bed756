/*
 * Shared setup for the video tests: starts the app with an empty offline cache, runs the download
 * service by hand, builds cache tasks for course 101 and reads stored tasks back.
 */
package com.renterio.study.video

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.edu.pijiang.VideoDownloadService
import com.renterio.study.backend.BackendServer
import com.renterio.study.home.startApp
import com.tencent.mmkv.MMKV
import e.i.a.h.DownloadStore
import e.i.a.h.DownloadTask
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The backend seeded, [phone] logged in, and the offline cache empty (its MMKV store outlives a test). */
fun startVideo(phone: String? = "13800000001"): BackendServer {
    val server = startApp(phone)
    // MMKV must be initialised before its default store is used. Writing null under the record key
    // drops whatever an earlier test cached.
    MMKV.initialize(RuntimeEnvironment.getApplication())
    MMKV.defaultMMKV().encode("VideoDownloadRecord", null)
    return server
}

/** Runs what the app asked VideoDownloadService to do, as Android would: the service gets the last start intent. */
fun runService(): VideoDownloadService {
    // nextStartedService takes the intent it returns out of the queue, so each call runs one
    // start, and a later check can see whether another came.
    val intent = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService) { "no service started" }
    // Creates the service and delivers the intent with flags 0 and start id 1.
    return Robolectric.buildService(VideoDownloadService::class.java, intent).create().startCommand(0, 1).get()
}

/** A lesson of the cache as the course study page asks for it (lesson ids of course 101, term 101). */
fun lesson(server: BackendServer, lessonId: Long, chapterId: Long, file: String = "files/video/course.mp4") = DownloadTask().apply {
    // videoId is lessonId + 1 and chapterIndex is chapterId - 1010, so lesson 10111 in chapter
    // 1011 gets video 10112 and index 1.
    courseId = 101; termId = 101; this.chapterId = chapterId; this.lessonId = lessonId; videoId = lessonId + 1
    courseName = "阅读启蒙体验课"; chapterName = "第${chapterId}讲"; chapterIndex = (chapterId - 1010).toInt(); lessonName = "课$lessonId"
    lessonIndex = 1; fileSize = 40996; status = 1; videoUrl = server.baseUrl() + file
}

/**
 * Returns the first stored task for the lesson, or null when the store has none.
 */
fun stored(lessonId: Long) = DownloadStore.tasks().firstOrNull { it.lessonId == lessonId }
