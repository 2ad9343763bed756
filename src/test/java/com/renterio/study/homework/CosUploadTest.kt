/*
 * Uploads a file with CosUploader after a password login, then checks that the backend serves the
 * same bytes at the returned URL. It also checks that a missing file fails with no upload-token
 * request recorded.
 */
package com.renterio.study.homework

import app.cos.upload.CosUploader
import app.error.ServerApi
import app.res.AppUtils
import com.renterio.study.TestServer
import com.renterio.study.waitFor
import io.reactivex.Observable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

/** A file uploaded through CosUploader is held by the backend at the URL it returns. */
@RunWith(RobolectricTestRunner::class)
class CosUploadTest {
    @Before
    fun setUp() {
        TestServer.get().reset()
        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst()
    }

    private fun upload(file: File): Pair<String?, Throwable?> {
        var url: String? = null
        var error: Throwable? = null
        // Subscribes with no scheduler; success stores the URL, failure stores the error, and the
        // wait ends when either is set.
        Observable.create(CosUploader<String>(file, 5)).subscribe({ url = it }, { error = it })
        waitFor(what = "upload") { url ?: error }
        return url to error
    }

    @Test
    fun uploadReturnsTheUrlTheServerServes() {
        // 3000 bytes of it.toByte(), which wraps past 127, so the content is not uniform.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val (url, _) = upload(file)
        assertArrayEquals(file.readBytes(), URL(url).readBytes())
    }

    @Test
    fun missingFileFailsBeforeAnyRequest() {
        val (_, error) = upload(File("/nonexistent/page.jpg"))
        assertEquals("文件不存在", error?.message)
        // The backend logged no uploadToken request, so the check fails before contacting it.
        assertEquals(0, TestServer.get().records("uploadToken").size)
    }
}
