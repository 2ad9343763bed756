/*
 * Reports the result of joining the CMD group both to the log, under the InteractLiveFragment tag,
 * and to the fragment through appendMessage. Only the text passed to the fragment carries the 5.2
 * prefix.
 */
package app.live.chat

import app.res.AppUtils
import com.tencent.imsdk.TIMCallBack

/**
 * TIMCallBack for joining CMD group.
 */
class JoinCmdGroupCallback(
    private val fragment: InteractLiveFragment
) : TIMCallBack {
    override fun onError(code: Int, desc: String) {
        val msg = "5.2 applyJoinCmdGroup err code = $code, desc = $desc"
        AppUtils.logError("InteractLiveFragment", "applyJoinCmdGroup err code = $code, desc = $desc")
        fragment.appendMessage(msg)
    }

    override fun onSuccess() {
        fragment.appendMessage("5.2 applyJoinCmdGroup success")
        AppUtils.logInfo("InteractLiveFragment", "applyJoinCmdGroup success")
    }
}
