/*
 * Sets up a WebView for H5 pages and bridges them to native code. At construction it sets
 * rendering, storage and script options and installs the URL-intercepting client and the chrome
 * client. It then injects the jsApi bridge script, registers jsApi under the name "nk12" and
 * appends app markers to the user agent. Native code answers the page through dispatchBroadcast
 * and dispatchCallback, which fire CustomEvents on window. UrlInterceptClient decides which URLs
 * load in place, go to native account screens or open external apps. An optional schemaHandler
 * sees matching URLs first, and detaching clears pending handler posts and jsApi.
 */
package com.renterio.study.webview

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.renterio.study.module.account.AccountActivity

import app.bootstrap.AppStore
import app.base.BaseActivity as FrameworkActivity
import app.dialog.AlertDialogBuilder
import app.res.AppUtils
import app.util.encryptDeviceInfo
import app.util2.JsonUtils as FileUtils
import app.webview.share.H5Navigator
import app.webview.share.WebViewChromeClient

import org.json.JSONException

/**
 * Below API 23 the view is built on a context created from an empty Configuration. From 23 up, the
 * given context is used directly.
 */
class BaseWebView(context: Context, attr: AttributeSet?) :
    WebView(if (Build.VERSION.SDK_INT < 23) context.createConfigurationContext(Configuration()) else context, attr) {

    lateinit var jsApi: JsApi
    var onShowCustomViewListener : CustomViewListener? = null//监听全屏事件
    var mCallback : WebChromeClient.CustomViewCallback? = null//全屏后退出
    var mCustomView : View? = null
    private val scrollListeners = ArrayList<ScrollListener>()//监听滚动事件
    /**
     * When set, it sees custom-prefix and H5 URLs first, and returning true skips the built-in
     * account routing.
     */
    private var schemaHandler: ((String) -> Boolean)? = null


    init {
        settings.apply {
            this.useWideViewPort = true
            this.setRenderPriority(WebSettings.RenderPriority.HIGH)//渲染的优先级
            this.loadWithOverviewMode = true
            this.domStorageEnabled = true
            this.javaScriptEnabled = true
            this.useWideViewPort = true
            this.mediaPlaybackRequiresUserGesture = false
            // Every load bypasses the HTTP cache, and pages loaded from file URLs may not reach
            // other file or cross-origin content.
            this.cacheMode = WebSettings.LOAD_NO_CACHE;
            this.allowFileAccessFromFileURLs = false
            this.allowUniversalAccessFromFileURLs = false
            this.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webViewClient = UrlInterceptClient()
        setWebChromeClient(WebViewChromeClient(this))

        jsApi = JsApi(this)
        // The bridge script runs against the document present at construction, and jsApi is then
        // exposed to page scripts as "nk12".
        evaluateJavascript(jsApi.jsBridge, null)//执行js注入
        addJavascriptInterface(jsApi, "nk12")//这是api对象

        // 修改 useragent
        var newUserAgent = settings.userAgentString.toString()
        val nk12Agent = " renterio(newk12/1.2.0)"
        // Each marker is appended only if the agent does not already end with it. For example, "X"
        // becomes "X renterio(newk12/1.2.0)" and then receives the device marker after that.
        if (!newUserAgent.endsWith(nk12Agent)) {
            newUserAgent += nk12Agent
            settings.userAgentString = newUserAgent
        }
        val deviceId = " renterio(deviceId/${encryptDeviceInfo()})"
        if (!newUserAgent.endsWith(deviceId)) {
            newUserAgent += deviceId
            settings.userAgentString = newUserAgent
        }
    }

    fun setSchemaHandler(handler: (String) -> Boolean) {
        schemaHandler = handler
    }

    fun dispatchBroadcast(jsMessage: ToJSMessage) {
        // A message with no method name is logged and dropped, and the page is never touched.
        if(jsMessage.detail.method.isNullOrEmpty()){
            AppUtils.logInfo("BaseWebView", "js的方法名为空")
            return
        }
        var json : String? = null
        try {
            json = FileUtils.toJson(jsMessage)
        }catch (e:JSONException){

        }
        // The serialized message is passed as the CustomEvent init object, so a detail field in it
        // is what window listeners read as event.detail.
        evaluateJavascript("(function() { var event = new CustomEvent('NK12DidReceiveNativeBroadcast',$json); window.dispatchEvent(event)}());", null)
    }
    fun dispatchCallback(jsMessage: ToJSMessage) {
        // A callback without a callback id is dropped silently, whereas a broadcast logs.
        if(jsMessage.detail.callback.isNullOrEmpty()){
            return
        }
        var json : String? = null
        try {
            json = FileUtils.toJson(jsMessage)
        }catch (e:JSONException){

        }
        evaluateJavascript("(function() { var event = new CustomEvent('NK12DidReceiveNativeCallback',$json); window.dispatchEvent(event)}());", null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The handler is null when the view is not attached. Otherwise all pending posts are
        // removed before jsApi is cleared.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null)
        }
        jsApi.clear()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Listeners are notified in the order they sit in the list, each with the new and old
        // scroll offsets.
        scrollListeners.forEach {
            it.onScrolled(this, l, t, oldl, oldt)
        }
    }

    inner class UrlInterceptClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            AppUtils.logDebug("WQW","shouldOverrideUrlLoading:$url")
            val result = when {
                // This branch always returns false, so the WebView still loads the URL after any
                // handler or account routing has run.
                url.startsWith("aijiao100k12")||url.startsWith(H5Navigator.h5Base) ->{
                    if (schemaHandler?.invoke(url) != true) {
                        val context =  view.context
                        // The query and fragment are cut off before matching. For example,
                        // ".../account/password?x=1#top" gives ".../account/password", which opens
                        // AccountActivity with type 1, while the captcha path gives type 0.
                        val path = url.substringBefore('?').substringBefore('#')
                        when{
                            path.endsWith("/account/captcha") || path.endsWith("/account/password") ->{
                                // The account screen opens only when accessToken is null or empty.
                                AppStore.accessToken?.takeIf {
                                    it.isNotEmpty()
                                }?:let {
                                    val type = if(path.endsWith("/account/password"))1 else 0
                                    AccountActivity.start(context,type)
                                }
                            }
                        }
                    }
                    false
                }
                // Plain web URLs fall back to the default WebViewClient decision.
                url.startsWith("http") || url.startsWith("https") -> super.shouldOverrideUrlLoading(view, url)
                else -> {
                    // Any other scheme is handed to the system as ACTION_VIEW. If the launch
                    // throws, a notice dialog is shown, but only when the context is a
                    // FrameworkActivity able to host it.
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AlertDialogBuilder.newInstance("提示", "未检测到对应客户端，请安装后重试。", "确定")
                            .also { dialog->
                                context?.takeIf {
                                    it is FrameworkActivity<*, *>
                                }?.let {
                                    dialog.showDialog(
                                        (it as FrameworkActivity<*, *>).supportFragmentManager,
                                        "BaseWebView"
                                    )
                                }
                            }
                    }
                    // Returning true stops the WebView from trying to load the non-web URL itself.
                    true
                }
            }
            return result
        }
    }


    /**
     * Receives the view with its new (l, t) and previous (oldL, oldT) scroll offsets.
     */
    interface ScrollListener {
        fun onScrolled(view: View, l: Int, t: Int, oldL: Int, oldT: Int)
    }

    /**
     * Reports whether full screen is being entered and the view to show, which may be null.
     */
    interface CustomViewListener {
        fun onShowCustomView(fullScreen : Boolean,customView: View?)
    }

    companion object
}
