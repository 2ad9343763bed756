/*
 * Page-loading client for the H5 activity's WebView. When a page finishes, it asks the page's
 * JavaScript for share info unless the activity's screen is -1, and it shows the close icon only
 * when the WebView can go back. URL decisions go to BaseWebView's UrlInterceptClient, and HTTP
 * errors go to the default handling.
 */
package app.webview.share

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.renterio.study.R
import com.renterio.study.webview.BaseWebView
import com.renterio.study.webview.H5Activity
import com.renterio.study.webview.ToJSMessage

/**
 * WebViewClient
 */

class H5WebViewClient(private val activity: H5Activity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A screen value of -1 skips the share request. If findViewById returns null here, the
        // safe call skips the broadcast without throwing.
        if (-1 != activity.screen) activity.findViewById<BaseWebView>(R.id.webview)?.dispatchBroadcast(
            ToJSMessage.newJsMethodMessage("page:getShareInfo", null)
        ) //页面加载完成获取分享内容
        activity.findViewById<ImageView>(R.id.iv_close)?.let {
            // This is checked on every finished page, so returning to the first page in history
            // hides the icon again.
            it.visibility = if (view != null && view.canGoBack()) View.VISIBLE else View.GONE
        }
    }

    // BaseWebView's own client, which this one replaces, still decides on the app scheme and non-http links.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        (view as BaseWebView).UrlInterceptClient().shouldOverrideUrlLoading(view, url)

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // 不等于网页不存在的时候，无处理
        if (404 != errorResponse.statusCode) {
        }
    }
}
