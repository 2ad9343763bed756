/*
 * Tests the album screens with a content provider under the media store authority that lists files
 * written to the cache directory. The folder screen starts the image grid for a result. The test
 * builds each started screen itself, passes results back with receiveResult and checks the picked
 * paths come back in order. The album's scan is app-wide, so @Before clears its flag and
 * LiveData's pending value, and @After waits for the scan to end.
 */
package com.renterio.study.homework

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.module.learning.album.AlbumDirActivity
import com.renterio.study.module.learning.album.AlbumImageViewActivity
import com.renterio.study.module.learning.album.AlbumImagesActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The album lists the device's images (a MediaStore provider over files on disk) and returns the ones picked. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    /** The device's media store: two images in a "Camera" folder. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every argument but the URI is ignored: thumbnail queries get an empty cursor, and any
         * other query gets one row per file with ids from 1, so a.jpg and b.jpg give (1, path of
         * a, 0) and (2, path of b, 0).
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_id", "_data", "orientation"))
            if (uri.toString().contains("thumbnails")) return cursor
            files.forEachIndexed { i, f -> cursor.addRow(arrayOf<Any>(i + 1, f.absolutePath, 0)) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Held in the companion because Robolectric creates the provider itself, so the test has
         * no instance to hand files to.
         */
        val files = mutableListOf<File>()
    }

    @Before
    fun server() {
        TestServer.get().reset()
        // the image scan is app-wide: one an earlier test started may have died with that test's media provider
        album.ui.LocalImageHelper.instance.initialized = false
        // and its last result, posted as that test ended, was dropped with the main looper: LiveData then holds it as
        // pending and takes no later post
        val liveData = androidx.lifecycle.LiveData::class.java
        // NOT_SET is LiveData's static sentinel, hence get(null); putting it in mPendingData lets
        // the next postValue be posted again.
        liveData.getDeclaredField("mPendingData").apply { isAccessible = true }
            .set(album.ui.LocalImageHelper.instance.folderLiveData, liveData.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

    /** The album's scan ends, and its result lands, within this test (else it lands in the next test's set-up). */
    @After
    fun scanEnded() {
        // Ends at once when no scan has set the flag since @Before cleared it.
        waitFor(what = "the scan ended") { !album.ui.LocalImageHelper.instance.initialized }
        // Runs the main-thread work the scan posted, so its result is delivered here.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedImageIsReturnedThroughTheFolderScreen() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "Camera").apply { mkdirs() }
        // The list is cleared first because the companion keeps it across tests.
        files.clear()
        files += listOf(File(dir, "a.jpg"), File(dir, "b.jpg")).onEach { it.writeBytes(byteArrayOf(1, 2, 3)) }
        // Registering under MediaStore.AUTHORITY routes the album's media queries to Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val dirScreen = Robolectric.buildActivity(AlbumDirActivity::class.java).setup().get()
        val next = shadowOf(dirScreen).nextStartedActivityForResult
        assertEquals(AlbumImagesActivity::class.java.name, next.intent.component!!.className)
        // Robolectric records a started activity without creating it, so the grid screen is built
        // from the recorded intent.
        val images = Robolectric.buildActivity(AlbumImagesActivity::class.java, next.intent).setup().get()
        val list = images.findViewById<RecyclerView>(R.id.recyclerView)
        val row = { i: Int -> waitFor(what = "image row $i") { list.findViewHolderForAdapterPosition(i) }.itemView }
        (0..1).forEach { row(it).findViewById<android.view.View>(R.id.checkbox).performClick() }
        // a look at one in the preview keeps both ticked
        row(0).performClick()
        val look = shadowOf(images).nextStartedActivityForResult
        Robolectric.buildActivity(AlbumImageViewActivity::class.java, look.intent).setup().get().findViewById<android.view.View>(R.id.iv_back).performClick()
        // Drains the scan and its posted result before the preview's result is returned.
        scanEnded()
        shadowOf(images).receiveResult(look.intent, Activity.RESULT_CANCELED, null)
        // The label counts the ticked images: two ticks give 确定(2).
        assertEquals("确定(2)", images.findViewById<android.widget.TextView>(R.id.tv_action).text.toString())
        images.findViewById<android.view.View>(R.id.tv_action).performClick()

        val picked = shadowOf(images).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(images).resultCode)
        shadowOf(dirScreen).receiveResult(next.intent, Activity.RESULT_OK, picked)
        // The folder screen returns the paths in the same order as files.
        assertEquals(files.map { it.absolutePath }, shadowOf(dirScreen).resultIntent.getStringArrayListExtra("images"))
        assertEquals(true, dirScreen.isFinishing)
    }

    @Test
    fun previewInDeleteModeReturnsThePhotosLeft() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlbumImageViewActivity.start(host, 274, listOf("/sdcard/a.jpg", "/sdcard/b.jpg"), 0)
        // The preview is built from the intent start recorded on the host, with both paths and
        // index 0.
        val preview = Robolectric.buildActivity(AlbumImageViewActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        preview.findViewById<android.view.View>(R.id.iv_delete).performClick()
        preview.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        // Deleting at index 0 removes a.jpg, so only b.jpg comes back.
        assertEquals(listOf("/sdcard/b.jpg"), shadowOf(preview).resultIntent.getStringArrayListExtra("images"))
    }
}
