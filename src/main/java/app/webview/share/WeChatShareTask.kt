/*
 * Shares a local file to WeChat with the given title, using the app name as its description.
 */
package app.webview.share

import com.renterio.study.app.K12Application
import com.renterio.study.webview.H5Activity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatShareTask(
    private val activity: H5Activity,
    private val filePath: String,
    private val title: String
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The API is created and registered with the app id on every call before sending.
        val api = WXAPIFactory.createWXAPI(K12Application.getInstance(), "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val name = activity.getString(com.g.gysdk.R.string.app_name)
        val file: WXFileObject? = WXFileObject()
        file!!.filePath = filePath
        val msg: WXMediaMessage? = WXMediaMessage(file)
        msg!!.title = title
        msg.description = name
        var req: SendMessageToWX.Req? = SendMessageToWX.Req()
        // The current time makes each transaction id differ between calls.
        req!!.transaction = ("session" + System.currentTimeMillis())
        req.message = msg
        req.scene = 0
        api.sendReq(req)
        // Reports true no matter what sendReq returned.
        return true
    }
}
