/*
 * Handles a tap on one share-sheet row. Type 4 copies the share link to the clipboard. Other types
 * create a WeChat or QQ sender and call the ShareHandler method chosen by the dialog's mode. Every
 * tap ends by dismissing the dialog if it is showing.
 */
package wechat.api

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.res.AppUtils
import com.pijiang.edu.R

class ShareItemClickListener(
    private val adapter: ShareDialog,
    private val item: ShareDialog.Item
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (item.type) {
            4 -> { // 复制链接
                // If clickUrl is null, nothing is copied and no toast appears, but the dialog is
                // still dismissed.
                adapter.shareData.clickUrl?.let { url ->
                    val clipboard = adapter.context.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", url))
                    AppUtils.showToast(R.drawable.toast_success, "复制链接成功")
                }
            }

            else -> {
                // Throws ClassCastException unless the dialog was built with an Activity context.
                val activity = adapter.context as Activity
                val shareSender = when (item.type) {
                    0 -> WeChatShareSender(0) // 微信好友
                    1 -> WeChatShareSender(1) // 微信朋友圈
                    2 -> QqShare(activity, 0) // QQ好友
                    3 -> QqShare(activity, 1) // QQ空间
                    else -> null
                }

                if (shareSender == null) {
                    AppUtils.showToast(-1,"不支持的分享类型")
                } else {
                    // Mode -1 uses sendDefault, 1 goes to the Zone method and 2 to Timeline; any
                    // mode outside -1 to 2 sends nothing.
                    when (adapter.mode) {
                        -1 -> shareSender.sendDefault(adapter.shareData)
                        0 -> shareSender.sendToFriend(adapter.shareData)
                        1 -> shareSender.sendToZone(adapter.shareData)
                        2 -> shareSender.sendToTimeline(adapter.shareData)
                    }
                }
            }
        }

        if (adapter.dialog.isShowing) {
            adapter.dialog.dismiss()
        }
    }

}
