/*
 * Reports the result of leaving a TIC classroom in two places. It appends a line to the owner's
 * message log, with the error code and message on failure, and it writes a short log entry.
 */
package app.live.chat

import app.res.AppUtils
import com.tencent.tic.core.TICManager

internal class QuitClassRoomCallback(private val owner: InteractLiveFragment) : TICManager.TICCallback<Any> {
    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        owner.appendMessage(
            "5.sdkQuitClassRoom error code:" + errCode + " errMsg:" + errMsg
        )
        AppUtils.log("InteractLiveFragment", "quitClassRoom onError")
    }

    override fun onSuccess(data: Any?) {
        owner.appendMessage(
            "5.sdkQuitClassRoom success"
        )
        AppUtils.log("InteractLiveFragment", "quitClassRoom success")
    }
}
