/*
 * Shares a web page link to WeChat through its open SDK. The shareType chosen at construction
 * decides the target. Every ShareHandler method funnels into sendWebpage, so friend, timeline,
 * zone and default all send the same message to the same scene. The SDK handle is created and
 * registered once per instance, before any send.
 */
package wechat.api

import com.renterio.study.ShareLogin.ShareData
import com.renterio.study.app.K12Application
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatShareSender(private val shareType: Int): ShareHandler {

    private val api = WXAPIFactory.createWXAPI(
        K12Application.instance,
        "YOUR_WECHAT_APP_ID",
        true)

    init {
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun sendToFriend(data: ShareData) {
        sendWebpage(data)
    }

    override fun sendToTimeline(data: ShareData) {
        sendWebpage(data)
    }

    override fun sendToZone(data: ShareData) {
        sendWebpage(data)
    }

    override fun sendDefault(data: ShareData) {
        sendWebpage(data)
    }

    /**
     * Makes a request id from the label and the current milliseconds; "session" at 1234 ms gives
     * "session1234".
     */
    private fun buildTransaction(type: String?): String {
        return type + System.currentTimeMillis()
    }

    private fun sendWebpage(data: ShareData) {
        // 0 shares to a chat, 1 to the timeline
        when (shareType) {
            0 -> run {
                val mediaMessage = WXMediaMessage(
                    WXWebpageObject().apply {
                        webpageUrl = data.clickUrl
                    })

                mediaMessage.apply {
                    title = data.title
                    description = data.subTitle
                    thumbData = data.thumbData
                }

                // sendReq is called inside apply, after transaction, message and scene are set, so
                // the request goes out complete.
                SendMessageToWX.Req().apply {
                    transaction = buildTransaction("session")
                    message = mediaMessage
                    scene = SendMessageToWX.Req.WXSceneSession
                    api?.sendReq(this)
                }
            }

            1 -> run {
                val mediaMessage = WXMediaMessage(
                    WXWebpageObject().apply {
                        webpageUrl = data.clickUrl
                    })

                // The timeline message sets no description, so subTitle is not sent there.
                mediaMessage.apply {
                    title = data.title
                    thumbData = data.thumbData
                }

                SendMessageToWX.Req().apply {
                    transaction = buildTransaction("timeline")
                    message = mediaMessage
                    scene = SendMessageToWX.Req.WXSceneTimeline
                    api?.sendReq(this)
                }
            }
        }
    }
}
