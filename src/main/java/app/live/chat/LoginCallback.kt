/*
 * Handles the result of the IM login for the chat fragment. On success, it joins the fragment's
 * group, asks the view model to sync the forbidden state and fetch history, and resets the
 * fragment's unreadCount, which here counts failed attempts. On failure, it calls loginIm again
 * until five attempts have failed, then hides the chat list and shows a failure hint.
 */
package app.live.chat

import android.view.View
import android.widget.TextView
import app.res.logDebug
import app.res.logError
import com.pijiang.edu.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager

class LoginCallback(private val chatFragment: LiveChatFragment) : TIMCallBack {
    override fun onSuccess() {
        logDebug("chatfragment", ("login succ"))
        chatFragment.groupId?.let {
            TIMGroupManager.getInstance()
                .applyJoinGroup(it, ("join interact room"), JoinGroupCallback())
        }
        chatFragment.viewModel?.run {
            syncForbiddenState()
            // When the group id is null, the join above is skipped, but history is still fetched
            // with an empty string.
            val gId = chatFragment.groupId ?: ""
            fetchHistoryMessages(gId, null, null)
        }
        chatFragment.unreadCount = 0
        chatFragment.isVideoOn = true
    }

    override fun onError(code: Int, desc: String) {
        chatFragment.isVideoOn = false
        logError(
            "chatfragment",
            "login failed. code: $code errmsg: $desc try time:${chatFragment.unreadCount}"
        )
        // 失败不足5次继续重试，否则显示失败提示
        if (++chatFragment.unreadCount < 5) {
            chatFragment.loginIm()
        } else {
            chatFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
                ?.visibility =
                View.GONE
            chatFragment.view?.findViewById<TextView>(R.id.tv_failed_hint)?.run {
                setText(R.string.chat_login_failed_hint)
                visibility = View.VISIBLE
            }
        }
    }
}
