/*
 * Exercises two bridge actions of the web page activity against the freshly reset backend.
 * page:saveImage writes a data-URL image under external storage and answers the page with a script
 * that names the callback. page:download stores a backend file in the app's downloads directory
 * and, when share is set, offers it to WeChat through a dialog tagged sendfiletowx. Each test
 * posts the JSON message with fromPage and polls with waitFor until the asynchronous result
 * appears.
 */
package com.renterio.study.web

import android.Manifest
import android.content.Context
import android.os.Environment
import android.util.Base64
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class SaveAndDownloadTest {
    private lateinit var base: String
    private lateinit var page: H5Activity

    @Before
    fun setUp() {
        base = freshBackend().baseUrl()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page = openPage(base + "m/course/detail/102")
    }

    @Test
    fun aPosterFromThePageIsSavedAndThePageHearsOfIt() {
        // The bytes begin with the PNG magic bytes, and the test expects exactly these seven bytes
        // back in the saved file.
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val data = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        page.fromPage("""{"action":"page:saveImage","params":{"imageData":"$data"},"callback":"save1"}""")
        // The answer is picked out by its callback id save1, and errorCode 0 in it is taken as
        // success.
        val answer = waitFor(what = "the page's answer") { page.lastScript()?.takeIf { it.contains("save1") } }
        assertTrue(answer, answer.contains("\"errorCode\":0"))
        // single() fails the test if the images folder holds no file or more than one.
        val saved = File(Environment.getExternalStorageDirectory(), "images").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".png"))
        assertArrayEquals(png, saved.readBytes())
    }

    @Test
    fun aHandoutIsDownloadedAndOfferedToWeChat() {
        installWeChat()
        page.fromPage("""{"action":"page:download","params":{"url":"${base}files/doc/web-handout.pdf","type":"pdf",
            "filename":"讲义","share":1},"callback":""}""")
        val offer = waitFor(what = "the send-to-WeChat offer") {
            (page.supportFragmentManager.findFragmentByTag("sendfiletowx") as? DialogFragment)?.dialog
        }
        // The stored name is the filename param plus the type as extension, here 讲义 becoming
        // 讲义.pdf.
        val file = File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "讲义.pdf")
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/doc/web-handout.pdf")), file.readBytes())

        // Tapping confirm hands the file over. idle() runs the work queued on the main looper
        // before the started activity is read.
        offer.findViewById<TextView>(com.pijiang.edu.R.id.tv_confirm).performClick()
        idle()
        val toWeChat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // The intent only targets the WeChat package because installWeChat made that package
        // present.
        assertEquals(file.absolutePath, toWeChat.getStringExtra("_wxfileobject_filePath"))
    }
}
