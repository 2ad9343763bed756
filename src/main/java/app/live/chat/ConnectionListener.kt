/*
 * Receives IM connection state callbacks and only logs each event under the chatfragment tag; the
 * disconnect code, the description and the Wi-Fi name are not used.
 */
package app.live.chat

import app.res.logInfo
import com.tencent.imsdk.TIMConnListener

class ConnectionListener : TIMConnListener {
    override fun onConnected() {
        logInfo("chatfragment", "onConnected")
    }

    override fun onDisconnected(code: Int, desc: String) {
        logInfo("chatfragment", "onDisconnected")
    }

    override fun onWifiNeedAuth(name: String) {
        logInfo("chatfragment", "onWifiNeedAuth")
    }
}
