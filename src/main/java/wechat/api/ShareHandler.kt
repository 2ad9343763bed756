/*
 * Share entry points. ShareItemClickListener picks one by the dialog's mode, and QqShare handles
 * all four the same way.
 */
package wechat.api

import com.renterio.study.ShareLogin.ShareData

// =======================
// 分享接口
// =======================
interface ShareHandler {
    fun sendToFriend(shareData: ShareData)
    fun sendToTimeline(shareData: ShareData)
    fun sendToZone(shareData: ShareData)
    fun sendDefault(shareData: ShareData)
}
