/*
 * Shares to QQ through the Tencent SDK. The target, friends or Qzone, comes from the shareType
 * given at construction and not from which ShareHandler method is called. All four handler methods
 * lead to shareByType. It fills a Bundle with the data's title, subtitle, link and image and sends
 * it with a QqShareListener, which reports errors and cancellation.
 */
package wechat.api

import android.app.Activity
import android.os.Bundle
import com.renterio.study.ShareLogin.ShareData
import com.renterio.study.app.K12Application
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

/**
 * QQ 分享（好友 / 空间）
 *
 * shareType: 0=好友, 1=空间
 */
class QqShare(private val activity: Activity, private val shareType: Int) : ShareHandler {

    /**
     * Each QqShare creates its own SDK instance with the application instance as context.
     */
    private val tencent: Tencent = Tencent.createInstance(
        "YOUR_QQ_APP_ID",
        K12Application.getInstance()
    )
    private val iUiListener: IUiListener =
        QqShareListener()

    override fun sendToFriend(shareData: ShareData) = shareByType(shareData)

    override fun sendToTimeline(shareData: ShareData) = shareByType(shareData)

    override fun sendToZone(shareData: ShareData) {
        shareByType(shareData)
    }

    override fun sendDefault(shareData: ShareData) = shareByType(shareData)

    fun shareByType(shareData: ShareData) {
        val params = Bundle()
        // A shareType other than 0 or 1 builds no Bundle and shares nothing.
        when (shareType) {
            // 分享到QQ好友
            0 -> {
                params.apply {
                    putString("appName", K12Application.getInstance().getString(com.g.gysdk.R.string.app_name))
                    putString("imageUrl", shareData.imageUrl)
                    putString("title", shareData.title)
                    putString("summary", shareData.subTitle)
                    putString("targetUrl", shareData.clickUrl)
                }
                tencent.shareToQQ(activity, params, iUiListener)
            }
            //分享到QQ空间
            1 -> {
                params.apply {
                    // Qzone takes req_type and a list of image URLs, while QQ friends takes
                    // imageUrl as a single string.
                    putInt("req_type", 1)
                    putString("appName", K12Application.getInstance().getString(com.g.gysdk.R.string.app_name))
                    putString("title", shareData.title)
                    putString("summary", shareData.subTitle)
                    putString("targetUrl", shareData.clickUrl)
                    putStringArrayList(
                        "imageUrl",
                        arrayListOf(shareData.imageUrl)
                    )
                }
                // The Qzone share goes out with the same listener as the friends share.
                tencent.shareToQzone(activity, params, iUiListener)
            }
        }
    }
}
