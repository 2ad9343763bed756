/*
 * Fills the settings screen with the connected pen's details by sending six requests through
 * penAgent: name, storage, battery, model, id and firmware. The requests go out back to back
 * without waiting for each other, so their callbacks may arrive in any order. Each callback
 * updates only its own row. Every callback switches to the UI thread before touching views, and a
 * non-success result leaves that row's subtext unchanged.
 */
package app.drameren.callback

import android.util.Log
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity
import io.reactivex.functions.Action
import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult
import pen.comm2.constant.ResultCode

class PenInfoLoader(
    private val activity: DrameRenSettingActivity
) : Action {

    /**
     * 加载笔信息
     */
    override fun run() {
        // On success the name row shows the pen name, and the result code and name are also
        // written to the debug log.
        activity.penAgent.requestPenName(5000L, object : ResultCallback {
            override fun onResult(result_code: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (result_code == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spName.setSubtext(result.penName)
                        Log.d("DrameRenSettingActivity", "$result_code ---- ${result.penName}")
                    }
                }
            }
        })

        activity.penAgent.requestPenStorage(5000L, object : ResultCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        // The memory value is converted to Int and given a percent sign, so 37
                        // becomes "37%". The battery row below uses the same format.
                        var storageStr: String = result.memory.toInt().toString() + "%"
                        activity.binding.spStorage.setSubtext(storageStr)
                    }
                }
            }
        })

        activity.penAgent.requestPenBattery(5000L, object : ResultCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spBattery.setSubtext(result.batteryLevel.toInt().toString() + "%")
                    }
                }
            }
        })

        activity.penAgent.requestPenModel(5000, object : ResultCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spModel.setSubtext(result.penModel)
                    }
                }
            }
        })

        activity.penAgent.requestPenId(5000L, object : ResultCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        // The id row is filled from the result's mac field.
                        activity.binding.spId.setSubtext(result.mac)
                    }
                }
            }
        })

        activity.penAgent.requestPenFirmware(5000L, object : ResultCallback {
            override fun onResult(resultCode: ResultCode, result: CommandResult) {
                activity.runOnUiThread {
                    if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                        activity.binding.spVersion.setSubtext(result.firmware)
                    }
                }
            }
        })
    }
}
