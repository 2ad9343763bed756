/*
 * Turns the launcher icon into JPEG thumbnail bytes, stores them on the share data and then calls
 * the callback, blocking the caller until both are done.
 */
package wechat.api

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.renterio.study.ShareLogin.ShareData
import com.pijiang.edu.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

fun prepareShareData(
    context: Context,
    shareData: ShareData?,
    callback: ((shareData: ShareData?) -> Unit)?
) {
    runBlocking {
        val thumbBmp = context.getDrawable(R.mipmap.ic_launcher)!!.toBitmap()
        val deferredThumbData = async {
            ByteArrayOutputStream().apply {
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 80, this)
            }.toByteArray()
        }

        // With a null shareData the bytes are dropped, but the callback still runs and receives
        // null.
        shareData?.thumbData = deferredThumbData.await()
        callback?.invoke(shareData)
    }
}
