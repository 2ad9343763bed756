/*
 * Reacts to IM login-state events for the chat fragment. On a forced offline it posts 1 to
 * muteStatus, hides the refresh layout and shows the failure hint with the offline text. An
 * expired signature is only logged.
 */
package app.live.chat

import android.view.View
import android.widget.TextView
import com.renterio.study.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.TIMUserStatusListener
import app.res.AppUtils
import app.res.printLog

class UserStatusListener2(private val chatFragment: LiveChatFragment) :
    TIMUserStatusListener {
    override fun onForceOffline() {
        "chatfragment".printLog("登录强制下线")
        chatFragment.viewModel.muteStatus.postValue(1)

        // The view lookups are null-safe, so the screen is left unchanged when the fragment has no
        // view.
        chatFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)?.visibility =
            View.GONE
        chatFragment.view?.findViewById<TextView>(R.id.tv_failed_hint)
            ?.setText(com.pijiang.edu.R.string.chat_offline_hint)
        chatFragment.view?.findViewById<TextView>(R.id.tv_failed_hint)?.visibility =
            View.VISIBLE
    }

    override fun onUserSigExpired() {
        "chatfragment".printLog("登录过期")
    }
}
