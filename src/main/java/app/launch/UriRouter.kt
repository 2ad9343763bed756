/*
 * Sends a launch URI to a screen. http and https links whose first path segment is paper or live
 * open natively, and every other web link falls back to an in-app web page. Links with the app's
 * custom scheme choose a screen, an H5 page or a WeChat mini program by their first path segment.
 * A Ref.BooleanRef shared with PaperEntryAction and the live branch records whether a web link was
 * handled, and it is read right after the when block.
 */
package app.launch

import android.content.Context
import android.net.Uri
import android.util.Log
import app.base3.App
import app.error.ServerApi
import app.text.StringFormat
import app.res.AppUtils
import app.util.observableSubscribeBy
import app.util2.ByteEncoder
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.homework.HomeWorkActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.module.message.MessageCenterActivity
import com.renterio.study.webview.H5Activity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.internal.Ref

object UriRouter {
    /**
     * Created with the application context on first use of the object; route uses it to check
     * whether WeChat is installed and to send mini program requests.
     */
    @JvmField
    var wxApi: IWXAPI = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WX_APP_ID", true)

    @JvmStatic
    fun route(context: Context, uri: Uri?) {
        Log.e("JumpActivity", "uri: $uri")
        val scheme = uri?.scheme
        val host = uri?.host
        val path1 = uri?.pathSegments?.getOrNull(0)

        if (uri != null && ("http" == scheme || "https" == scheme)) {
            // set once the link is opened natively; otherwise it is shown as a web page
            val handled = Ref.BooleanRef()
            handled.element = false
            when (path1) {
                "paper" -> {
                    val mode = uri.getQueryParameter("mode")
                    val termId = uri.getQueryParameter("termId")
                    val paperId = uri.getQueryParameter("paperId")
                    // Only mode=voice gives paper mode 2; any other or missing mode gives 0.
                    val paperMode = if ("voice" == mode) 2 else 0
                    val paper = PaperInfoDTO(
                        "", 0L, 0L, 0,
                        paperId?.toLong() ?: 0L,
                        0L, 0L, 0, 0L, 0, 0,
                        paperMode,
                        listOf(1, 2),
                        2, 0
                    )
                    // A missing termId or paperId becomes 0L, and a non-numeric one makes toLong
                    // throw NumberFormatException.
                    paper.termId = termId?.toLong() ?: 0L
                    AppUtils.startPaper(termId, paperId, PaperEntryAction(context, paper, handled))
                }
                "live" -> {
                    val liveId = uri.getQueryParameter("liveId")
                    val termId = uri.getQueryParameter("termId")?.toLong() ?: 0L
                    // toBoolean is true only for "true" in any letter case; other text or a
                    // missing parameter gives false.
                    val answerOnly = uri.getQueryParameter("answerOnly")?.toBoolean() ?: false
                    // Without a liveId nothing is requested and handled stays false, so the link
                    // opens as a web page.
                    liveId?.let {
                        ServerApi.getInstance().getLiveStudentInitInfo(it, termId).observableSubscribeBy(
                            ErrorToastAction,
                            onNext = LiveEntryAction(termId, context, answerOnly, handled)
                        )
                        // Set as soon as the request is subscribed, so the web fallback is skipped
                        // whatever the request later returns.
                        handled.element = true
                    }
                }
            }
            if (!handled.element) {
                H5Activity.start(context, uri.toString(), null)
            }
            // Web links never reach the custom-scheme handling below.
            return
        }

        // Other schemes, and custom-scheme segments not listed below, do nothing.
        if (uri != null && "aijiao100k12" == scheme) {
            when (path1) {
                null -> return
                "" -> {}
                "home" -> MainActivity.launch(context)
                "homework" -> HomeWorkActivity.launch(context, 0)
                "homework_report" -> HomeWorkActivity.launch(context, 2)
                "message" -> StringFormat.startActivity(context, MessageCenterActivity::class.java)
                "h5" -> {
                    // A missing h5Url makes this branch a no-op.
                    val h5Url = uri.getQueryParameter("h5Url")
                    if (h5Url != null) {
                        H5Activity.start(context, h5Url, null)
                    }
                }
                "miniProgram" -> {
                    // If WeChat is not installed, only a toast is shown.
                    if (!wxApi.isWXAppInstalled) {
                        AppUtils.showToast(-1, "微信未安装!")
                    } else {
                        val userName = uri.getQueryParameter("userName")
                        // A missing or empty userName sends no request.
                        if (!userName.isNullOrEmpty()) {
                            val pathParam = uri.getQueryParameter("path")
                            var miniPath = ""
                            if (!pathParam.isNullOrEmpty()) {
                                // The path is decoded with ByteEncoder.decode and read as a
                                // string; any exception leaves miniPath empty, and the request is
                                // still sent.
                                try {
                                    miniPath = String(ByteEncoder.decode(pathParam))
                                } catch (ignore: Exception) {
                                }
                            }
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = userName //微信小程序原始Id
                            req.path = miniPath
                            req.miniprogramType = 0
                            wxApi.sendReq(req)
                        }
                    }
                }
            }
        }
    }
}
