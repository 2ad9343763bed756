/*
 * Posted to the WebView after sharing to hide the owning activity's loading indicator.
 */
package app.webview.share

class WebViewPostRunnable(private val owner:ShareDataHandler):Runnable {
    override fun run() {
        owner.activity.hideLoading()
    }
}
