package app.drameren.callback

import android.util.Log
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity
import io.reactivex.functions.Action
import pen.comm2.callback.CommandCallback
import pen.comm2.result.CommandResult
import pen.comm2.type.ResultCode

/**
 * Action that fires six independent pen queries; each updates its own row only on success.
 */
class PenInfoLoader(
    private val activity: DrameRenSettingActivity
) : Action {

    /**
     * 加载笔信息
     */
    override fun run() {
        // Requests all run concurrently with a 5000 ms timeout, so rows may fill in any order.
        activity.penAgent.requestPenName(5000L, object : CommandCallback {
            override fun onResult(result_code: ResultCode, result: CommandResult) {
                // Pen callbacks may arrive off the main thread, so view updates are posted to the
                // UI thread.
                activity.runOnUiThread {
                    // On failure or timeout the row keeps its previous subtext.
                    if (result_code == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spName.subtext = result.name
                        Log.d("DrameRenSettingActivity", "$result_code ---- ${result.name}")
                    }
                }
            }
        })

        activity.penAgent.requestPenStorage(5000L, object : CommandCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        // Storage is truncated to an integer percent, e.g. 87.6 shows as "87%".
                        var storageStr: String = result.storage.toInt().toString() + "%"
                        activity.binding.spStorage.subtext = storageStr
                    }
                }
            }
        })

        activity.penAgent.requestPenBattery(5000L, object : CommandCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        // Battery is truncated the same way, e.g. 42.9 shows as "42%".
                        activity.binding.spBattery.subtext = result.battery.toInt().toString() + "%"
                    }
                }
            }
        })

        activity.penAgent.requestPenModel(5000, object : CommandCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spModel.subtext = result.model
                    }
                }
            }
        })

        activity.penAgent.requestPenId(5000L, object : CommandCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spId.subtext = result.id
                    }
                }
            }
        })

        activity.penAgent.requestPenFirmware(5000L, object : CommandCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spVersion.subtext = result.version
                    }
                }
            }
        })
    }
}
