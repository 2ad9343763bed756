/*
 * Sends a local file to a WeChat chat through the WeChat open SDK, and serves as the positive
 * action of the download result dialog. Each invoke registers the app, wraps the path in a file
 * message titled with the file name and described with the app_name string, then sends it. It
 * always returns true. The title may be null when no file name was given.
 */
package app.courseware.download

import app.base3.AppContext
import com.renterio.study.app.K12Application
import com.g.gysdk.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxFileShareTask(private val filePath: String, private val title: String?): Function0<Boolean> {

    override fun invoke(): Boolean {
        val api = WXAPIFactory.createWXAPI(K12Application.getInstance(), "YOUR_WX_APP_ID", true)
        api.registerApp("YOUR_WX_APP_ID")

        val path = filePath
        val title = title
        val description = AppContext.getContext().getString(R.string.app_name)
        val fileObj = WXFileObject()
        fileObj.filePath = path
        val msg = WXMediaMessage(fileObj)
        msg.title = title
        msg.description = description
        val req = SendMessageToWX.Req()
        // The timestamp keeps each request's transaction id distinct.
        req.transaction = "session" + System.currentTimeMillis()
        req.message = msg
        // WXSceneSession targets a chat rather than Moments or Favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
        return true
    }
}
