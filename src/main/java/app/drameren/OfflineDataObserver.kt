/*
 * Handles the reply to the pen's offline data query. Only a successful, non-null reply with a
 * count above zero triggers the next steps. It writes a fixed three-byte command to the pen at
 * PenCommAgent.mac through the observer's core agent, passing two UUID strings, then schedules
 * that agent's offlineStartTimeout on its handler.
 */
package app.drameren

import app.res.AppUtils
import pen.comm.PenCommAgent
import app.ble.util.Logger
import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult
import pen.comm2.constant.ResultCode

class OfflineDataObserver(val agent: DrameRenStatObserver) : ResultCallback {
    override fun onResult(retStatus: ResultCode?, result: CommandResult?) {
        if (result != null && retStatus == ResultCode.RET_STATUS_SUCCESS) {
            AppUtils.logD("DrameRenStatObserve", "getOfflineDataInfo:${result.offlineDataCount}")
            if (result.offlineDataCount > 0) {
                // 启动离线传输
                val commAgent = agent.penApi.core
                Logger.log("PenCommAgent", "Start/Stop transfer:true", 'd')
                Logger.log("PenCommAgent", "WritePenOffLineTransfer ...true", 'd')
                commAgent.writeData(
                    PenCommAgent.mac,
                    "0000f100-0000-1000-8000-00805f9b34fb",
                    "0000f102-0000-1000-8000-00805f9b34fb",
                    byteArrayOf(-62, 1, 0)
                )
                // postDelayed takes milliseconds, so offlineStartTimeout runs 5 s after the write
                // is issued.
                commAgent.handler.postDelayed(commAgent.offlineStartTimeout, 5000L)
            }
        }
    }
}
