/*
 * Logs the forced-offline and onUserSigExpired events from the IM SDK under the chatfragment tag
 * and takes no further action.
 */
package app.live.chat

import app.res.logInfo
import com.tencent.imsdk.TIMUserStatusListener

class UserStatusListener : TIMUserStatusListener {
    override fun onForceOffline() {
        logInfo("chatfragment", "onForceOffline")
    }

    override fun onUserSigExpired() {
        logInfo("chatfragment", "onUserSigExpired")
    }
}
