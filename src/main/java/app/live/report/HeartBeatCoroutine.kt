/*
 * Seeds lastReportTime from the server clock, then clears queued what-1 messages and sends one
 * fresh tick to heartBeatHandler.
 */
package app.live.report

import android.os.Message
import app.error.ServerApi
import app.res.writeLog
import app.util.awaitFlowable
import com.renterio.study.module.live.viewmodel.LiveViewModel

suspend fun LiveViewModel.startHeartBeatCoroutine(){
    lastReportTime = ServerApi.getInstance().getServerTime().awaitFlowable()
    ("heartbeat").writeLog("lastReportTime:$lastReportTime")
    // message what 1: heartbeat tick
    heartBeatHandler.removeMessages(1)
    val message = Message.obtain().also {
        it.what = 1
    }
    // Sent only after the awaited server time is stored.
    heartBeatHandler.sendMessage(message)
}
