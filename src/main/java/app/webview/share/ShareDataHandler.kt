/*
 * Receives share data from the page and shows a ShareDialog only when the data is non-null.
 * Whenever the WebView is found, it then posts WebViewPostRunnable to it, so the activity's
 * loading indicator is hidden after this call returns, even for null data.
 */
package app.webview.share

import wechat.api.ShareDialog
import com.renterio.study.R
import com.renterio.study.ShareLogin.ShareData
import com.renterio.study.webview.BaseWebView
import com.renterio.study.webview.H5Activity

class ShareDataHandler(val activity: H5Activity): (ShareData?) -> Unit {
    override fun invoke(shareData: ShareData?) {
        shareData?.let {
            ShareDialog(activity, -1, it).run {
                setup()
                show()
            }
        }
        activity.findViewById<BaseWebView>(R.id.webview)?.post(WebViewPostRunnable(this))
    }
}
