/*
 * Pins down the rules of the DownloadStore that VideoDownloadService and the cache screens share.
 * It covers how updateTask merges partial tasks into a stored lesson, how records are found and
 * removed, and what happens to unfinished lessons when the service is destroyed. startVideo
 * empties the MMKV record first, so each test starts with no lessons stored.
 */
package com.renterio.study.video

import com.edu.pijiang.VideoDownloadService
import e.i.a.h.DownloadStore
import e.i.a.h.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadRulesTest {

    @Test
    fun theStoreMergesUpdatesAndRefusesOnesForLessonsItNoLongerHolds() {
        val server = startVideo()
        val update = DownloadTask().apply { courseId = 101; chapterId = 1011; lessonId = 10111; status = 1; progress = 40; path = "/tmp/a.mp4" }
        // an update (no URL) for a lesson not stored, as after its deletion, is refused
        assertFalse(DownloadStore.updateTask(update))
        // A full task with a video URL is accepted for a new lesson, and after that the URL-less
        // update merges into it.
        assertTrue(DownloadStore.updateTask(lesson(server, 10111, 1011)))
        assertTrue(DownloadStore.updateTask(update))
        // a stop (status only) keeps the progress and the file; no status keeps the status
        assertTrue(DownloadStore.updateTask(DownloadTask().apply { courseId = 101; chapterId = 1011; lessonId = 10111; status = 2 }))
        assertTrue(DownloadStore.updateTask(DownloadTask().apply { courseId = 101; chapterId = 1011; lessonId = 10111 }))
        val kept = stored(10111)!!
        // Status 2 comes from the stop, progress 40 and the path from the earlier update, and the
        // name from lesson.
        assertEquals(listOf(2, 40, "/tmp/a.mp4", "课10111"), listOf(kept.status, kept.progress, kept.path, kept.lessonName))
        // found by lesson and course, and by term when both sides know it
        assertEquals(10111L, DownloadStore.findRecord(10111, 101, 101)?.lessonId)
        assertNull(DownloadStore.findRecord(10111, 101, 102))
        // removing the last lesson drops its chapter and course
        assertTrue(DownloadStore.removeTask(101, 1011, 10111))
        assertTrue(DownloadStore.loadRecord().groups.isEmpty())
    }

    @Test
    fun lessonsStillDownloadingWhenTheServiceEndsAreKeptAsStopped() {
        val server = startVideo()
        DownloadStore.updateTask(lesson(server, 10111, 1011))
        DownloadStore.updateTask(lesson(server, 10121, 1012).apply { status = 3 })
        // Destroying the service turns the lesson still at status 1 into stopped (2) and leaves
        // the finished one (3) as it was.
        Robolectric.buildService(VideoDownloadService::class.java).create().destroy()
        assertEquals(listOf(2, 3), listOf(stored(10111)!!.status, stored(10121)!!.status))
    }
}
