package com.renterio.study.video

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import app.courseware.download.CoursewareDownloader
import app.dialog.AlertDialogBuilder
import com.google.gson.Gson
import com.pijiang.edu.R
import com.renterio.study.data.dto.CoursewareDTO
import com.renterio.study.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CoursewareTest {
    private val events = mutableListOf<String>()
    private val progress = mutableListOf<Pair<Long, Long>>()
    private val listener = object : CoursewareDownloader.DownloadListener() {
        override fun onStart(dto: CoursewareDTO?) { events += "start ${dto?.docName}" }
        override fun onProgress(dto: CoursewareDTO?, downloaded: Long, total: Long) { progress += downloaded to total }
        override fun onError(dto: CoursewareDTO?) { events += "error ${dto?.docName}" }
        override fun onComplete(dto: CoursewareDTO?) { events += "complete ${dto?.docName}" }
    }

    private fun courseware(url: String, name: String) =
        Gson().fromJson("""{"coursewareType":"pdf","docExt":"pdf","docName":"$name","docUrl":"$url"}""", CoursewareDTO::class.java)

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Where the courseware goes without the storage permission: the app's own files. */
    private fun fileOf(host: FragmentActivity, name: String) = File(File(host.filesDir, Environment.DIRECTORY_DOWNLOADS), name)

    @After
    fun forget() {
        CoursewareDownloader.listeners.remove(listener)
        CoursewareDownloader.downloadState = 0
    }

    @Test
    fun aDownloadedCoursewareIsSavedAndOfferedToWeChat() {
        val server = startVideo()
        val host = host()
        CoursewareDownloader.listeners.add(listener)
        CoursewareDownloader.startDownload(host, courseware(server.baseUrl() + "files/doc/handout.pdf", "第二讲讲义.pdf"))
        assertTrue(CoursewareDownloader.isDownloading())
        val dialog = waitFor(what = "the send-to-WeChat dialog") {
            host.supportFragmentManager.findFragmentByTag("sendfiletowx") as AlertDialogBuilder?
        }
        val served = File("stubs/backend/files/doc/handout.pdf").readBytes()
        assertArrayEquals(served, fileOf(host, "第二讲讲义.pdf").readBytes())
        assertEquals(listOf("start 第二讲讲义.pdf", "complete 第二讲讲义.pdf"), events)
        assertFalse(CoursewareDownloader.isDownloading())
        // listeners hear (downloaded, total): it grows up to the file's size, which stays the total
        assertEquals(served.size.toLong() to served.size.toLong(), progress.last())
        assertTrue(progress.all { (done, total) -> done <= total && total == served.size.toLong() })
        // "发到微信" hands the file to the WeChat SDK and closes the dialog
        waitFor(what = "the dialog's view") { dialog.view }
        dialog.requireView().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        waitFor(what = "the dialog to close") { host.supportFragmentManager.findFragmentByTag("sendfiletowx") == null }
    }

    @Test
    fun aFailedDownloadLeavesNoFileAndASecondRequestWaitsForTheFirst() {
        val server = startVideo()
        val host = host()
        CoursewareDownloader.listeners.add(listener)
        CoursewareDownloader.startDownload(host, courseware(server.baseUrl() + "files/doc/none.pdf", "none.pdf"))
        // while one runs, another is refused, and the listeners hear of the running one
        CoursewareDownloader.startDownload(host, courseware(server.baseUrl() + "files/doc/handout.pdf", "handout.pdf"))
        waitFor(what = "the failure") { !CoursewareDownloader.isDownloading() }
        assertEquals(listOf("start none.pdf", "error none.pdf", "error none.pdf"), events)
        assertFalse(fileOf(host, "none.pdf").exists())
        assertFalse(fileOf(host, "handout.pdf").exists())
    }
}
