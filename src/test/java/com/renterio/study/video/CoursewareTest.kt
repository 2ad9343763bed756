/*
 * Checks the courseware downloader: a learning detail page's handout is saved to the download
 * folder and offered to WeChat, and a second download is refused while one runs.
 * CoursewareDownloader keeps its listeners and download state in a shared object. So each test
 * adds its recording listener, and forget removes it and resets the state afterwards. The listener
 * writes start, error and complete events to events and every progress report to progress. The
 * tests compare these with the backend's stub file.
 */
package com.renterio.study.video

import android.Manifest
import android.os.Environment
import android.view.View
import app.base.ItemListAdapter
import app.learning.detail.LearningDetailFragment
import com.google.gson.JsonArray
import com.renterio.study.courses.row
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.module.learning.detail.DetailActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time.
     */
    private val events = mutableListOf<String>()
    private val progress = mutableListOf<Pair<Long, Long>>()
    private val listener = object : CoursewareDownloader.DownloadListener() {
        override fun onStart(dto: CoursewareDTO?) { events += "start ${dto?.docName}" }
        override fun onProgress(dto: CoursewareDTO?, downloaded: Long, total: Long) { progress += downloaded to total }
        override fun onError(dto: CoursewareDTO?) { events += "error ${dto?.docName}" }
        override fun onComplete(dto: CoursewareDTO?) { events += "complete ${dto?.docName}" }
    }

    /**
     * The name and url go into the JSON exactly as given, so they must hold no quotes or
     * backslashes.
     */
    private fun courseware(url: String, name: String) =
        Gson().fromJson("""{"coursewareType":"pdf","docExt":"pdf","docName":"$name","docUrl":"$url"}""", CoursewareDTO::class.java)

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Where the courseware goes without the storage permission: the app's own files. */
    private fun fileOf(host: FragmentActivity, name: String) = File(File(host.filesDir, Environment.DIRECTORY_DOWNLOADS), name)

    @After
    fun forget() {
        CoursewareDownloader.listeners.remove(listener)
        // downloadState lives in the shared downloader object, so it is set back to 0 before the
        // next test.
        CoursewareDownloader.downloadState = 0
    }

    @Test
    fun theLearningDetailsCoursewareIsSavedAndOfferedToWeChat() {
        val server = startVideo()
        // term 102's handout as the after-class material of its second live lesson
        val units = server.data().getAsJsonArray("courseCatalog").map { it.asJsonObject }.first { it.get("id").asLong == 102L }
            .getAsJsonArray("lessons")[1].asJsonObject.getAsJsonArray("units")
        // Takes the unit at index 1 of term 102's second lesson out of the list and nests it under
        // unit 0, with childUnitClassification 1.
        val handout = units.remove(1).asJsonObject.apply { addProperty("childUnitClassification", 1) }
        units[0].asJsonObject.add("children", JsonArray().apply { add(handout) })
        // With both storage permissions granted, the file goes to the external files download
        // folder, which the byte check reads.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        CoursewareDownloader.listeners.add(listener)

        val host = host()
        DetailActivity.launch(host, 102)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The detail screen holds several LearningDetailFragments. The wait returns the first-tab
        // one once its view exists and its list has rows.
        val all = waitFor(what = "the outline") {
            detail.supportFragmentManager.fragments.filterIsInstance<LearningDetailFragment>().firstOrNull { it.tabIndex == 0 && it.view != null }
                ?.binding?.rvList?.takeIf { it.adapter!!.itemCount > 0 }
        }
        // The row is found by unit id among the adapter's items, so it does not depend on the row
        // order.
        val lesson = (all.adapter as ItemListAdapter).items.indexOfFirst { (it.data as? LessonUnitDTO)?.id == 10221L }
        row(all, lesson).findViewById<View>(R.id.after_cards_lay).performClick()
        // The after-class card opens a dialog listing the material, and the play control in its
        // first row starts the download.
        row(ShadowDialog.getLatestDialog()!!.findViewById(R.id.rv), 0).findViewById<View>(R.id.tv_play).performClick()

        val dialog = waitFor(what = "the send-to-WeChat dialog") {
            detail.supportFragmentManager.findFragmentByTag("sendfiletowx") as AlertDialogBuilder?
        }
        val served = File("stubs/backend/files/doc/handout.pdf").readBytes()
        // The saved file, named by its docName, must match the served bytes exactly.
        assertArrayEquals(served, File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "第二讲讲义.pdf").readBytes())
        assertEquals(listOf("start 第二讲讲义.pdf", "complete 第二讲讲义.pdf"), events)
        assertFalse(CoursewareDownloader.isDownloading())
        // listeners hear (downloaded, total): it grows up to the file's size, which stays the total
        assertEquals(served.size.toLong() to served.size.toLong(), progress.last())
        // Every report stays within the total, and the total is always the file's full size.
        assertTrue(progress.all { (done, total) -> done <= total && total == served.size.toLong() })
        // "发到微信" hands the file to the WeChat SDK and closes the dialog
        waitFor(what = "the dialog's view") { dialog.view }
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor(what = "the dialog to close") { detail.supportFragmentManager.findFragmentByTag("sendfiletowx") == null }
    }

    @Test
    fun aFailedDownloadLeavesNoFileAndASecondRequestWaitsForTheFirst() {
        val server = startVideo()
        val host = host()
        CoursewareDownloader.listeners.add(listener)
        // No permissions are granted here, so any file would land under filesDir, where fileOf
        // looks.
        CoursewareDownloader.startDownload(host, courseware(server.baseUrl() + "files/doc/none.pdf", "none.pdf"))
        // while one runs, another is refused, and the listeners hear of the running one
        CoursewareDownloader.startDownload(host, courseware(server.baseUrl() + "files/doc/handout.pdf", "handout.pdf"))
        waitFor(what = "the failure") { !CoursewareDownloader.isDownloading() }
        // The first download's start comes first, then two errors that both name none.pdf: one for
        // the refused request and one for the failed download. handout.pdf never starts.
        assertEquals(listOf("start none.pdf", "error none.pdf", "error none.pdf"), events)
        // The failed download leaves no file behind, and the refused one never wrote any.
        assertFalse(fileOf(host, "none.pdf").exists())
        assertFalse(fileOf(host, "handout.pdf").exists())
    }
}
