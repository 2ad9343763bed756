/*
 * Share messages without params are ignored. Otherwise the params go to shareWithData, whose
 * callback stores the resulting data on the activity.
 */
package app.webview.share

import android.view.View
import android.widget.ImageView
import com.renterio.study.R
import com.renterio.study.webview.H5Activity

class ShareMessageHandler(private val activity: H5Activity) : (JsMessage) -> Unit {
    override fun invoke(message: JsMessage) {
        message.params?.let {
            activity.shareWithData(it) { data ->
                if (activity.url?.contains("/redpack/list") == false) {
                    activity.findViewById<ImageView?>(R.id.iv_right_icon)?.let { v ->
                        v.visibility = View.VISIBLE
                    }
                }
                activity.shareData = data
            }
        }
    }
}
