/*
 * Hosts a web page inside a BaseWebView and connects the page's JavaScript bridge to native
 * actions: setting the title, sharing, saving images, downloading files, binding WeChat and
 * opening other screens. onCreate registers the bridge handlers, loads either the page from the
 * launching intent or a bundled test page, and sets up the toolbar for the loaded route. Actions
 * that need storage access are stored in pendingSaveImage or pendingDownload;
 * handlePermissionCheck then runs them directly or after onRequestPermissionsResult grants access.
 * Results go back to the page through callbackToJs or dispatchCallback. Coroutines run in the
 * activity's MainScope, which onDestroy cancels.
 */
package com.renterio.study.webview

import android.Manifest
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.renterio.study.ShareLogin.ShareData
import com.google.gson.JsonObject
import com.pijiang.edu.BuildConfig
import com.pijiang.edu.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.util.TrackEvent
import app.util.PermissionHelper
import app.util.awaitFlowable as await
import edu.study.app.util.loadBitmap
import app.webview.share.JsApiCallbackAdapter
import app.webview.share.JsMessage
import app.webview.share.ResumeEventRegistry
import app.webview.share.FinishHomeWorkAction
import app.webview.share.ShareMessageHandler
import app.webview.share.WeChatShareTask
import app.webview.share.H5WebViewClient
import app.webview.share.FullscreenToggler
import app.webview.share.doCourseCollection
import app.webview.share.shareThumbnail
import app.webview.share.PrepareShareDataCoroutine
import app.webview.share.H5Navigator
import app.error.ServerApi
import app.error.ApiException
import app.download.FileDownloader
import app.bootstrap.AppStore
import app.model.holder.LabelHolder
import app.base.StudyBaseActivity
import app.base3.App
import app.res.AppUtils
import app.res.AppUtils.log
import app.res.AppUtils.showToast as toast
import app.res.AppUtils.toast as toastWithIcon
import app.util2.EventBus as EventBusHelper
import app.util2.StorageUtils
import app.util2.ByteEncoder
import app.dialog.AlertDialogBuilder
import unnamed.JsMessageHandler as H5JsHandler
import unnamed.WebViewClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Tests whether file resolves to a path below dir, using canonical paths so names with ".." or
 * symbolic links are resolved first. The appended separator means "/x/images" does not match
 * "/x/images2/a.png", and dir itself does not count as inside. A null dir or an IOException from
 * resolving a path gives false.
 */
private fun isInsideDir(dir: File?, file: File): Boolean {
    if (dir == null) return false
    return try {
        file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
    } catch (e: IOException) {
        false
    }
}

class H5Activity : StudyBaseActivity(), CoroutineScope by MainScope() {

    /**
     * Created lazily by findViewCached and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    var pageTitle: String? = null
    var url: String? = null
    @JvmField var shareData: ShareData? = null
    var isTest: Boolean = false
    var statistics: String? = null
    @JvmField var wxApi: IWXAPI? = null
    /**
     * Read from the "sceen" intent extra, which start also uses; -1 when the extra is absent.
     */
    @JvmField var screen: Int = -1
    var shareMode: Int = 1

    /**
     * Holds the bridge message while storage permission is requested; saveImageFromJs and
     * downloadFileFromJs read it and then clear it.
     */
    @JvmField var pendingSaveImage: JsMessage? = null
    @JvmField var pendingDownload: JsMessage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)
        // the WeChat authorization code of page:bindWechat comes back on the bus
        EventBusHelper.register(this)

        val intent = intent;
        pageTitle = intent?.getStringExtra("title");
        url = intent?.getStringExtra("url");
        isTest = intent?.getBooleanExtra("is_test", false) ?: false
        screen = intent?.getIntExtra("sceen", -1) ?: -1
        statistics = intent?.getStringExtra("statistics")

        // Logs the raw target URL under the "H5Activity" tag.
        log("H5Activity", url)

        findViewById<TextView>(R.id.tv_title)?.text = pageTitle

        // Each bridge name maps to an H5JsHandler carrying one of the companion's handler ids,
        // wrapped in JsApiCallbackAdapter. page:setShareInfo and page:finishOnlinePaper are the
        // exceptions: they use ShareMessageHandler and FinishHomeWorkAction instead.
        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:setTitle", JsApiCallbackAdapter(H5JsHandler(ACTION_SET_TITLE, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("alert", JsApiCallbackAdapter(H5JsHandler(ALERT, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("testError", JsApiCallbackAdapter(H5JsHandler(TEST_ERROR, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:setAddress", JsApiCallbackAdapter(H5JsHandler(ACTION_SET_ADDRESS, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:setShareInfo", JsApiCallbackAdapter(ShareMessageHandler(this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:gotoMyStudyDetail", JsApiCallbackAdapter(H5JsHandler(PAGE_GOTO_MY_STUDY_DETAIL, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:gotoCourseCenter", JsApiCallbackAdapter(H5JsHandler(PAGE_GOTO_COURSE_CENTER, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:bindWechat", JsApiCallbackAdapter(H5JsHandler(PAGE_BIND_WECHAT, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:playVideo", JsApiCallbackAdapter(H5JsHandler(PAGE_PLAY_VIDEO, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:openLiveRoom", JsApiCallbackAdapter(H5JsHandler(PAGE_OPEN_LIVE_ROOM, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:doShare", JsApiCallbackAdapter(H5JsHandler(PAGE_DO_SHARE, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:saveImage", JsApiCallbackAdapter(H5JsHandler(PAGE_SAVE_IMAGE, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:wxMiniProgramJoinClass", JsApiCallbackAdapter(H5JsHandler(PAGE_WX_MINI_PROGRAM_JOIN_CLASS, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:doPaper", JsApiCallbackAdapter(H5JsHandler(PAGE_DO_PAPER, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:download", JsApiCallbackAdapter(H5JsHandler(DOWNLOAD, this)))

        findViewCached<BaseWebView>(R.id.webview)
                ?.jsApi
                ?.registerJsHandler("page:finishOnlinePaper", JsApiCallbackAdapter(FinishHomeWorkAction))

        // Test mode loads the bundled asset page and shows the login test button. It skips the
        // fullscreen listener, the back and close buttons and the H5WebViewClient that the normal
        // branch installs.
        if (isTest) {
            findViewCached<BaseWebView>(R.id.webview)
                    ?.loadUrl("file:///android_asset/js/test.html")
            findViewCached<Button>(R.id.btn_try_h5_login)
                    ?.setVisibility(View.VISIBLE)
            findViewCached<Button>(R.id.btn_try_h5_login)
                    ?.setOnClickListener(WebViewClickListener(0, this))
        } else {
            findViewCached<BaseWebView>(R.id.webview)
                    ?.onShowCustomViewListener = FullscreenToggler(this)
            findViewCached<BaseWebView>(R.id.webview)
                    ?.loadUrl(url, emptyMap())
            findViewById<ImageView>(R.id.iv_back)
                    ?.setOnClickListener(WebViewClickListener(1, this))
            findViewById<ImageView>(R.id.iv_close)
                    ?.setOnClickListener(WebViewClickListener(2, this))

            // The right icon gets its click listener but starts hidden; only the route checks
            // further down make it visible again.
            findViewCached<ImageView>(R.id.iv_right_icon)!!
                    .setOnClickListener(WebViewClickListener(3, this))
            findViewCached<ImageView>(R.id.iv_right_icon)
                    ?.setVisibility(View.GONE)

            findViewCached<ImageView>(R.id.iv_video_back)!!
                    .setOnClickListener(WebViewClickListener(4, this))

            findViewCached<BaseWebView>(R.id.webview)
                    ?.setWebViewClient(H5WebViewClient(this))
        }

        // Because && binds tighter than ||, this reads as (url non-null and contains
        // "/course/detail") or the web view's URL contains "/course/learn".
        val url = findViewCached<BaseWebView>(R.id.webview)!!.url
        if (url != null && url.contains("/course/detail")
                || findViewCached<BaseWebView>(R.id.webview)!!.url?.contains("/course/learn") == true) {
            if (AppStore.loggedIn()) {
                var id = -1L
                // The course id is the last path segment with any query removed. For example,
                // ".../course/detail/123?from=home" gives "123?from=home", then "123", then 123L.
                // A segment that is not a number leaves id at -1, and no collection request is
                // made.
                this.url?.let {
                    val index = it.lastIndexOf("/")
                    id = this.url?.substring(index + 1)?.substringBefore('?')?.toLongOrNull() ?: -1
                }

                if (id != -1L) {
                    // Runs in the activity scope, so cancel() in onDestroy also stops this
                    // request.
                    launch {
                        doCourseCollection(this@H5Activity, id)
                    }
                }

            } else {
                findViewById<ImageView>(R.id.iv_collection)!!.setVisibility(View.GONE)
            }
        } else {
            findViewById<ImageView>(R.id.iv_collection)!!.setVisibility(View.GONE)
        }

        // These route checks run after the right icon was hidden above, so each branch decides
        // again what the toolbar shows. The coupon page gets an icon, and the red-pack list gets a
        // text label instead.
        if (this.url != null && this.url!!.endsWith("/my/coupon/available")) {
            findViewCached<ImageView>(R.id.iv_right_icon)?.setVisibility(View.VISIBLE)
            findViewCached<ImageView>(R.id.iv_right_icon)?.setImageResource(R.drawable.my_exchange_desc)
            findViewCached<ImageView>(R.id.iv_right_icon)?.setOnClickListener(RedeemClickListener(RedeemClickListener.CLICK_JUMP_COUPON_USAGE, this))
        } else if (this.url != null && this.url!!.endsWith("/redpack/list")) {
            findViewById<ImageView>(R.id.iv_right_icon)?.setVisibility(View.GONE)
            findViewCached<TextView>(R.id.iv_right_text)?.setVisibility(View.VISIBLE)
            findViewCached<TextView>(R.id.iv_right_text)?.text = "使用说明"
            findViewCached<TextView>(R.id.iv_right_text)?.setOnClickListener(RedeemClickListener(RedeemClickListener.CLICK_JUMP_REDPACK_RULES, this))
        }

        // Runs last, so for any other application id it hides the right icon even if a route check
        // above made it visible.
        if (BuildConfig.APPLICATION_ID != "com.pijiang.edu") {
            findViewById<ImageView>(R.id.iv_right_icon)?.setVisibility(View.GONE)
        }

    }

    /**
     * Success callback for loadBitmap. A null bitmap does nothing; otherwise runBlocking holds the
     * calling thread until shareThumbnail finishes with this callback's activity, data and
     * callback.
     */
    class ShareBitmapCallback(
            val activity: H5Activity,
            val data: ShareData,
            val callback: ((ShareData?) -> Unit)?
    ) : Function1<Bitmap?, Unit> {
        override fun invoke(p1: Bitmap?) {
            p1?.let {
                runBlocking {
                    shareThumbnail(activity, this@ShareBitmapCallback, it)
                }
            }
        }
    }

    /**
     * Failure action for loadBitmap. It runs PrepareShareDataCoroutine with this object, blocking
     * the calling thread until it finishes.
     */
    class ShareRetryAction(
            val activity: H5Activity,
            val callback: ((ShareData?) -> Unit)?,
            val data: ShareData
    ) : Function0<Unit> {
        override fun invoke() {
            runBlocking {
                PrepareShareDataCoroutine(this@ShareRetryAction).run(this)
            }
        }
    }

    /**
     * Turns the page's share JSON into ShareData and loads its thumbnail before handing it on. A
     * null object or an empty "shareUrl" hides the right icon and calls callback with null right
     * away. shareWeiboDesc is read but is not part of the ShareData built here.
     */
    fun shareWithData(data: JSONObject?, callback: ((ShareData?) -> Unit)?) {
        if (data == null) {
            findViewById<ImageView>(R.id.iv_right_icon)?.setVisibility(View.GONE)
            callback?.invoke(null)
            return
        }

        val title = data.optString("shareTitle")
        val desc = data.optString("shareDesc")
        val weiboDesc = data.optString("shareWeiboDesc")
        val imageUrl = data.optString("shareImage")
        val detailUrl = data.optString("shareUrl")
        // optString returns an empty string for a missing key, so the emptiness test covers both
        // an absent and a blank shareUrl.
        if (detailUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_right_icon)?.setVisibility(View.GONE)
            callback?.invoke(null)
            return
        }

        val shareData = ShareData(
                title, desc, imageUrl, detailUrl
        )

        // Loads the share image as a 200x200 bitmap
        loadBitmap(
                imageUrl,
                200,
                200,
                ShareBitmapCallback(this@H5Activity, shareData, callback),
                ShareRetryAction(this@H5Activity, callback, shareData)
        )
    }

    /** Whether the course on this page is collected, as the server answers it: 0 collected, 1 not. */
    var collectStatus: Int = 1

    /** The share thumbnail: the bitmap as JPEG at quality 80, as the launcher-icon fallback makes it. */
    fun getBytes(bitmap: Bitmap): ByteArray =
            java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()

    /** The stay on a tracked page; no analytics service is part of the app, so it goes to the log. */
    fun reportEvent(event: TrackEvent) = AppUtils.logInfo("H5Activity", "track $event")

    /**
     * Unregisters from the event bus and destroys the web view. If the "statistics" extra names a
     * route in ROUTE_MAP, the matching event is reported; for example, "/course/zero-buy" reports
     * FIRST_TRIAL_STAY.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        findViewCached<BaseWebView>(R.id.webview)?.destroy()

        val data = ResumeEventRegistry.resumeEvents[findViewCached<BaseWebView>(R.id.webview)!!]
        val event = statistics?.let { ROUTE_MAP[it] }
        if (event != null) {
            reportEvent(event)
        }

        // Cancels every coroutine launched from this activity's MainScope, such as the collection
        // request and the WeChat binding.
        cancel()
    }

    /**
     * Resumes the web view and its timers, then acts on any event stored for this web view in
     * ResumeEventRegistry: "key_login" or "key_refresh". Other events are ignored.
     */
    override fun onResume() {
        super.onResume()
        val data = ResumeEventRegistry.resumeEvents[findViewCached<BaseWebView>(R.id.webview)!!]
        findViewCached<BaseWebView>(R.id.webview)?.onResume()
        findViewCached<BaseWebView>(R.id.webview)?.resumeTimers()

        if (data != null) {
            val event: String? = data.event

            when (event) {
                "key_login" -> {
                    if (data.data is String) {
                        val args: String = data.data as String
                        val json: JSONObject = JSONObject(args)
                        val callback: String = json.optString("callback")
                        val map = JsonObject()

                        map.addProperty("token", AppStore.accessToken)
                        map.addProperty("url", json.optString("url"))

                        if (callback != null && AppStore.loggedIn()) {
                            findViewCached<BaseWebView>(R.id.webview)?.dispatchCallback(
                                    ToJSMessage.newCallbackMessage(callback, map)
                            )
                        }
                    }
                }
                "key_refresh" -> {
                    // Reloads the whole page, for example after the user's state changed on
                    // another screen.
                    findViewCached<BaseWebView>(R.id.webview)?.reload()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Pauses the web view and its timers to match the calls made in onResume.
     */
    override fun onPause() {
        super.onPause()
        findViewCached<BaseWebView>(R.id.webview)?.onPause()
        findViewCached<BaseWebView>(R.id.webview)?.pauseTimers()
    }

    /**
     * Navigates back in the web view's history before closing the screen. After going back, the
     * close button shows only while more history remains.
     */
    override fun onBackPressed() {
        if (findViewCached<BaseWebView>(R.id.webview)?.canGoBack() == true) {
            findViewCached<BaseWebView>(R.id.webview)?.goBack()
            if (findViewCached<BaseWebView>(R.id.webview)?.canGoBack() == true) {
                findViewById<ImageView>(R.id.iv_close)?.setVisibility(View.VISIBLE)
            } else {
                findViewById<ImageView>(R.id.iv_close)?.setVisibility(View.GONE)
            }
        } else {
            finish()
        }
    }

    /**
     * Routes a permission result to the stored action for its request code. The action runs only
     * when PermissionHelper reports the grant; otherwise the pending message stays stored until a
     * later call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQ_SAVE_IMAGE -> {
                if (PermissionHelper.onRequestResult(this, permissions, grantResults)) {
                    saveImageFromJs()
                }
            }
            REQ_DOWNLOAD_FILE -> {
                if (PermissionHelper.onRequestResult(this, permissions, grantResults)) {
                    downloadFileFromJs()
                }
            }
        }
    }

    /**
     * 用来处理微信绑定服务器请求之后的返回值
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWeChatAuthorizationEvent(event: LabelHolder) {
        // The subscription is sticky, so an authorization code posted before register in onCreate
        // still arrives. Removing it stops the same code from being delivered again to the next
        // registration.
        EventBusHelper.removeSticky(event)

        if (!event.label.isNullOrEmpty()) {
            launch {
                try {
                    // Sends the code to the server; on success, reloading lets the page show the
                    // new binding.
                    ServerApi.getInstance().bindWeixinCode(event.label).await()

                    findViewCached<BaseWebView>(R.id.webview)?.reload()

                } catch (t: Throwable) {
                    // Server codes 100110 and 100112 both show the same "already bound to another
                    // account" dialog; any other failure shows a warning toast.
                    if (t is ApiException && (t.code == 100110)) {
                        AlertDialogBuilder.newInstance(true,
                                "该微信已绑定其它账号\n不能重复绑定",
                                "您可将该微信从原账号解绑后再绑定当前账号",
                                null, "知道了")
                                .show(supportFragmentManager, "H5Activity")
                    } else if (t is ApiException && (t.code == 100112)) {
                        AlertDialogBuilder.newInstance(true,
                                "该微信已绑定其它账号\n不能重复绑定",
                                "您可将该微信从原账号解绑后再绑定当前账号",
                                null, "知道了")
                                .show(supportFragmentManager, "H5Activity")
                    } else {
                        toastWithIcon(R.drawable.toast_warnning, "绑定失败！")
                    }
                }
            }
        }
    }

    /**
     * Landscape makes the window fullscreen and portrait takes that back, so a video turned
     * sideways fills the screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.run {
                    clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                    addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
    }

    /**
     * Looks a view up once and reuses it. A lookup that returns null is stored as null but found
     * again on the next call, because a null entry counts as a miss. The cast is unchecked, so
     * asking for the wrong view type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }

        return view as T?
    }

    /**
     * Builds {errorCode, errorMsg} and sends it to the named page callback; with no callback name,
     * nothing is sent. The message is shown as a toast either way.
     */
    fun callbackToJs(callback: String?, errorCode: Int, errorMsg: String?) {
        val data = JsonObject()
        data.addProperty("errorCode", errorCode)
        data.addProperty("errorMsg", errorMsg)

        if (callback != null) {
            findViewCached<BaseWebView>(R.id.webview)?.dispatchCallback(
                    ToJSMessage.newCallbackMessage(callback, data, errorCode, errorMsg)
            )
        }

        toast(errorMsg)
    }

    /**
     * Clears pendingSaveImage before any check, so one request runs at most once. Missing params
     * return without any reply to the page. An empty "imageData" reports failure with code -1.
     */
    fun saveImageFromJs() {
        val msg = pendingSaveImage
        val callback = msg?.callback
        val params = msg?.params
        pendingSaveImage = null;

        if (params == null) return
        val base64 = params.optString("imageData")
        if (base64.isNullOrEmpty()) {
            callbackToJs(callback, -1, "保存图片失败!!");
        } else {
            // Starts in a new MainScope, not the activity's own scope, so cancel() in onDestroy
            // does not stop a save already in progress.
            MainScope().launch {
                SaveImageCoroutine(this@H5Activity, base64, callback).run()
            }
        }
    }

    /**
     * Downloads the file named in pendingDownload, clearing the pending message first. Then,
     * depending on "share", it either shows a toast or offers to send the file to WeChat.
     */
    fun downloadFileFromJs() {
        val msg = pendingDownload
        if (msg == null) {
            return
        }

        val args = msg.params

        pendingDownload = null

        if (args == null) return

        val url = args.optString("url")
        if (url == null) return

        // The name defaults to a timestamp plus the type. A name without a dot gets ".type"
        // appended: with the default type, "notes" becomes "notes.pdf", while "notes.docx" is kept
        // as it is.
        val type = args.optString("type", "pdf")
        var name = args.optString("filename")
        if (name == null || name.length == 0) {
            val format = SimpleDateFormat("yyyyMMddhhmmss")
            name = format.format(Date()) + "." + type
        }
        if (name.indexOf(".") == -1) {
            name += ("." + type)
        }

        val share = args.optInt("share", 1)

        val fileDownloader = FileDownloader()
        val context = App.getInstance()
        // Uses the app's external Downloads directory when write permission is held and that
        // directory is available. Otherwise it uses a Downloads folder under the internal files
        // directory. Either way, the directory is created if it is missing.
        val exists = (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
        var dir: File? = null
        if (exists) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (dir != null && !dir.exists()) {
                dir.mkdirs()
            }
        }
        if (dir == null) {
            dir = File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        var destFile: File? = dir
        if (name != null) {
            destFile = File(dir, name)
        }
        // Rejects names that resolve outside the chosen directory. For example, "../x.pdf"
        // resolves to the directory's parent, so the download stops with a failure toast.
        if (!isInsideDir(dir, destFile!!)) {
            toastWithIcon(R.drawable.toast_warnning, "下载文件失败, 请重新下载")
            return
        }
        // Deletes an older file of the same name so the download starts from an empty path.
        if (destFile!!.exists() && destFile.isFile()) {
            destFile.delete()
        }
        // Copied into vals so the callback object below captures fixed values.
        val savedFile: File = destFile
        val shareMode = share
        val fileName = name

        // Every outcome below calls hideLoading, so the loading indicator never outlives the
        // download.
        showLoading("", false)
        fileDownloader.download(url, destFile.absolutePath, object : FileDownloader.DownloadCallback {
            override fun onProgress(downloaded: Long, total: Long) {
            }
            override fun onSuccess() {
                when (shareMode) {
                    0 -> {
                        toast("已保存至" + savedFile.absolutePath)
                        hideLoading()
                    }
                    // Mode 1 asks whether to send the file to WeChat; choosing the positive button
                    // runs WeChatShareTask with the saved path and name.
                    1 -> {
                        val dialog = AlertDialogBuilder(null)
                        dialog.cancelable = false
                        dialog.message = "课件下载成功\n请发送到微信进行打印"
                        dialog.positiveText = "发到微信"
                        dialog.positiveAction = WeChatShareTask(this@H5Activity, savedFile.absolutePath, fileName)
                        dialog.positiveTextColor = 0
                        dialog.negativeText = "取消"
                        dialog.negativeAction = null
                        dialog.negativeTextColor = 0
                        // A DialogFragment shown after state was saved throws
                        // IllegalStateException, so the dialog is skipped once the activity is
                        // finishing, destroyed or has saved its state. The file stays saved either
                        // way.
                        if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
                            dialog.show(supportFragmentManager, "sendfiletowx")
                        }

                        hideLoading()
                    }
                    else -> {
                        toast("已保存至" + savedFile.absolutePath)
                        hideLoading()
                    }
                }
            }

            override fun onFailure() {
                hideLoading()
                // Removes the partial file so a retry starts from nothing.
                savedFile.delete()
                toastWithIcon(R.drawable.toast_warnning, "下载文件失败, 请重新下载")
            }
        })
    }

    /**
     * Decodes and saves a data-URL image, then reports the result to the page callback. Only after
     * a success does it try to open the WeChat app.
     */
    class SaveImageCoroutine(
            val activity: H5Activity,
            val imageData: String,
            val callbackName: String?
    ) {
        suspend fun run() {
            // Decoding and file writes run on the IO dispatcher; the page callback and the app
            // launch run back on the caller's context.
            val success = withContext(Dispatchers.IO) {
                DecodeImageCoroutine(activity, imageData).run()
            }
            if (!success) {
                activity.callbackToJs(callbackName, -1, "保存图片失败!!")
                return
            }
            val code: Int
            val msg: String
            code = 0
            msg = "图片已保存到相册"
            activity.callbackToJs(callbackName, code, msg)

            try {
                val intent = Intent();
                // Any failure to start this component, for example because the app is not
                // installed, is caught and printed; the page has already been told the image was
                // saved.
                val comp =  ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setComponent(comp);
                intent.putExtra("LauncherUI.From.Scaner.Shortcut",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        /**
         * Parses a data URL, writes the decoded bytes to the images folder in external storage,
         * and returns whether a file was written. Any step that does not match the expected format
         * returns false.
         */
        class DecodeImageCoroutine(
                val activity: H5Activity,
                val image: String

        ) {

            suspend fun run(): Boolean {
                var ret = false

                // For "data:image/png;base64,AAAA", the header before the comma is
                // "data:image/png;base64". The extension is the text between '/' and the trailing
                // 7-character ";base64", here "png". The data is everything after the comma.
                if (image.startsWith("data:image")) {
                    val sep = image.indexOf(',')
                    if (sep != -1) {
                        val type = image.substring(0, sep)
                        if (type.endsWith(";base64")) {
                            val start = type.indexOf('/')
                            if (start != -1) {
                                val ext = type.substring(start + 1, type.length - 7)
                                val data = image.substring(sep + 1)
                                val buffer = ByteEncoder.decode(data)
                                // A null or empty decode result leaves ret false, so nothing is
                                // written.
                                if (buffer != null && buffer.isNotEmpty()) {
                                    // The file name is the current time in milliseconds plus the
                                    // extension, so two saves in the same millisecond with the
                                    // same extension would use the same path.
                                    val fileName = Environment.getExternalStorageDirectory().getAbsolutePath() +
                                            "/images/" + System.currentTimeMillis() + "." + ext
                                    val imagesDir = File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/")
                                    // The extension comes from the page, so the path is checked to
                                    // make sure it stays under the images folder before anything
                                    // is written.
                                    if (!isInsideDir(imagesDir, File(fileName))) {
                                        return false
                                    }
                                    // Save Image here
                                    StorageUtils.ensureParentDir(File(fileName))

                                    // Yields the written file's length, or -1 when the write
                                    // throws IOException. return@run leaves only this block, not
                                    // the method.
                                    var size = run {
                                        var size = -1L
                                        if (!TextUtils.isEmpty(fileName)) {
                                            val file = File(fileName)
                                            if (file.parentFile != null) {
                                                if (!file.parentFile.exists()) {
                                                    file.parentFile.mkdirs()
                                                }

                                                try {
                                                    file.createNewFile()
                                                    val output = FileOutputStream(file)
                                                    output.write(buffer)
                                                    output.close()
                                                } catch (e: IOException) {
                                                    e.printStackTrace()
                                                    return@run size
                                                }

                                                size = file.length()
                                            }
                                        }
                                        size
                                    }

                                    // A length of zero or more counts as success. The media
                                    // scanner broadcast then makes the new file visible to gallery
                                    // apps.
                                    if (size >= 0) {
                                        ret = true

                                        activity.sendBroadcast(Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(File(fileName))
                                        ));
                                    }
                                }
                            }
                        }
                    }
                }
                return ret
            }
        }
    }

    /**
     * Opens one of two fixed relative routes in H5Navigator. target must be an H5Activity, and any
     * action other than the two constants throws.
     */
    class RedeemClickListener(val action: Int, val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                CLICK_JUMP_COUPON_USAGE -> {
                    H5Navigator.open(target as H5Activity, "/my/coupon/usage")
                }
                CLICK_JUMP_REDPACK_RULES -> {
                    H5Navigator.open(target as H5Activity, "/redpack/rules")
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            const val CLICK_JUMP_COUPON_USAGE = 0
            const val CLICK_JUMP_REDPACK_RULES = 1
        }
    }

    companion object {
        // Handler ids understood by H5JsHandler
        private const val ACTION_SET_TITLE = 6
        private const val ALERT = 7
        private const val TEST_ERROR = 8
        private const val ACTION_SET_ADDRESS = 9
        private const val PAGE_GOTO_MY_STUDY_DETAIL = 10
        private const val PAGE_GOTO_COURSE_CENTER = 11
        private const val PAGE_BIND_WECHAT = 12
        private const val PAGE_PLAY_VIDEO = 13
        private const val PAGE_OPEN_LIVE_ROOM = 0
        private const val PAGE_DO_SHARE = 1
        private const val PAGE_SAVE_IMAGE = 2
        private const val PAGE_WX_MINI_PROGRAM_JOIN_CLASS = 3
        private const val PAGE_DO_PAPER = 4
        private const val DOWNLOAD = 5

        /**
         * Request codes shared by handlePermissionCheck and onRequestPermissionsResult to choose
         * between saving an image and downloading a file.
         */
        private const val REQ_SAVE_IMAGE = 100
        private const val REQ_DOWNLOAD_FILE = 101

        /**
         * Keys are the "statistics" extra's values; onDestroy reports the mapped event, and
         * unknown keys report nothing.
         */
        private val ROUTE_MAP: Map<String, TrackEvent> = mapOf(
                "/activities/drainage-commentary" to TrackEvent.FIRST_GROUP_STAY,
                "/course/zero-buy" to TrackEvent.FIRST_TRIAL_STAY)

        @JvmStatic @JvmOverloads
        fun start(cxt: Context, url: String?, title: String? = null, screen: Int = -1, statistics: String? = null) {
            if (url != null) {
                val intent = Intent(cxt, H5Activity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("sceen", screen)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (statistics != null) {
                    intent.putExtra("statistics", statistics)
                }
                cxt.startActivity(intent)
            }
        }

        @JvmStatic
        @TargetApi(Build.VERSION_CODES.M)
        fun handlePermissionCheck(activity: H5Activity, requestCode: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val read = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                val write = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (read != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(
                            arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            requestCode
                    )
                } else {
                    when (requestCode) {
                        REQ_SAVE_IMAGE -> {
                            activity.saveImageFromJs()
                        }

                        REQ_DOWNLOAD_FILE -> {
                            activity.downloadFileFromJs()
                        }
                    }
                }
            }
        }
    }
}
