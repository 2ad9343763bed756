/*
 * Chrome client that tracks one custom view on the BaseWebView. Showing a view hides the WebView,
 * stores the view and its callback in the WebView's fields and notifies the listener; hiding
 * reverses each step. Every progress update runs the JsApi bridge script again, so the bridge is
 * present on each new page.
 */
package app.webview.share

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.renterio.study.webview.BaseWebView

class WebViewChromeClient(private val webView: BaseWebView):WebChromeClient() {

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {
        // If a custom view is already active, this asks the current one to close and ignores the
        // new view without storing it.
        if (webView.mCustomView != null) {
            webView.mCallback?.onCustomViewHidden()
            return
        } else {
            webView.visibility = View.GONE
            this.webView.mCustomView = view
            webView.mCallback = callback
            webView.onShowCustomViewListener?.onShowCustomView(true, view)
        }
        super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        webView.visibility = View.VISIBLE
        // The WebView is made visible first, so it reappears even when no custom view was
        // recorded.
        if (webView.mCustomView == null) return
        webView.onShowCustomViewListener?.onShowCustomView(false, webView.mCustomView)
        webView.mCallback?.onCustomViewHidden()
        webView.mCustomView = null
        super.onHideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val jsApi = webView.jsApi
        webView.evaluateJavascript(jsApi.jsBridge, null)
    }


}
