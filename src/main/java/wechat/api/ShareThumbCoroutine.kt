/*
 * Compresses the bitmap to JPEG bytes at quality 80, stores them on the request's share data and
 * passes that data to its callback, blocking the caller.
 */
package wechat.api

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

internal fun attachThumb(request: ShareRequest, bitmap: Bitmap) {
    runBlocking {
        var deferredThumbData: Deferred<ByteArray>
        // apply runs even when shareData is null, so compression still happens and the callback
        // then receives null.
        val shareData = request.shareData.apply {
            deferredThumbData = async {
                ByteArrayOutputStream().apply {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, this)
                }.toByteArray()
            }
        }
        shareData?.thumbData = deferredThumbData.await()
        request.callback?.invoke(shareData)
    }
}
