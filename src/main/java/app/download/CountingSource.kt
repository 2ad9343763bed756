/*
 * Wraps a response source so each read adds to a running byte total and reports it with the body's
 * content length to the listener.
 */
package app.download

import app.download.FileDownloader.ProgressResponseBody
import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

// 统计已读取的字节数，并回调下载进度
class CountingSource(
    val progressBody: ProgressResponseBody,
    val source: Source,
    delegate: Source
) :
    ForwardingSource(delegate) {
    var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val count = super.read(sink, byteCount)
        // End of stream returns -1, which must not lower the total.
        bytesRead += if (count != -1L) count else 0
        progressBody.progressListener.onProgress(
            progressBody.responseBody
                .contentLength(), bytesRead
        )
        return count
    }
}
