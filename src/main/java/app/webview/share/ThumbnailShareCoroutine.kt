/*
 * Encodes a screenshot bitmap to bytes with the activity's getBytes and stores them as the share
 * data's thumbnail. It then passes the data to the callback on the UI thread. When the application
 * id is not com.pijiang.edu, the right icon is also hidden.
 */
package app.webview.share

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.renterio.study.R
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.BuildConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/*
* 截图分享(分享缩略图)
* */
suspend fun shareThumbnail(
    activity: H5Activity,
    callback: H5Activity.ShareBitmapCallback,
    bitmap: Bitmap
) {
    coroutineScope {
        val src5 = async {
            activity.getBytes(bitmap)
        }
        // await suspends until encoding finishes; if callback.data is null, the bytes are dropped.
        callback.data?.thumbData = src5.await()

        activity.runOnUiThread {
            callback.callback?.invoke(callback.data)
            // 是否展示分享
            if (BuildConfig.APPLICATION_ID != "com.pijiang.edu") activity.findViewById<ImageView>(R.id.iv_right_icon)?.visibility = View.GONE
        }
    }

}
