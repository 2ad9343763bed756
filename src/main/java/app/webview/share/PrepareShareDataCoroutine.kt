package app.webview.share

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.renterio.study.R
import com.renterio.study.webview.H5Activity.ShareRetryAction
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Copies the launcher icon into the pending share data as a JPEG thumbnail, then resumes the
 * pending share callback on the UI thread.
 */
class PrepareShareDataCoroutine(
    private val callbackHolder: ShareRetryAction
) {

    private val activity = callbackHolder.activity

    suspend fun run(scope: CoroutineScope) {
        val logo = activity.resources.getDrawable(
            com.pijiang.edu.R.mipmap.ic_launcher
        )
        val icon = logo.toBitmap()
        // The launcher icon, JPEG-encoded, becomes the share thumbnail
        val data = scope.async {
            ByteArrayOutputStream().run {
                // Quality 80 on the 0–100 scale. JPEG keeps no alpha channel.
                icon.compress(
                    Bitmap.CompressFormat.JPEG,
                    80,
                    this
                )
                toByteArray()
            }
        }
        // Suspends until encoding finishes; the thumbnail goes with the data the callback gets.
        callbackHolder.data.thumbData = data.await()
        // The callback and the view lookup below must run on the main thread.
        activity.runOnUiThread {
            callbackHolder.callback?.invoke(callbackHolder.data)
            if ("com.example.app" != "com.example.app") {
                activity.findViewById<ImageView?>(R.id.iv_right_icon)?.let {v ->
                    v.visibility = View.GONE
                }
            }
        }
    }
}
