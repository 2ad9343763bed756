/*
 * Result callback for the IM group join request; it logs success, or the error code and
 * description, and does nothing else.
 */
package app.live.chat

import app.res.logError
import app.res.logInfo
import com.tencent.imsdk.TIMCallBack

class JoinGroupCallback : TIMCallBack {
    override fun onSuccess() {
        logInfo("chatfragment", "applyJoinGroup success")
    }

    override fun onError(code: Int, desc: String) {
        logError("chatfragment", "applyJoinGroup err code = $code, desc = $desc")
    }
}
