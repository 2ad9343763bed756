/*
 * Requests the pen's firmware version and handles the reply on the UI thread. A success writes the
 * version into the update screen. Any other status reruns the whole task through a new Completable
 * while the activity is neither finishing nor destroyed. Requests therefore repeat until one
 * succeeds or the screen closes.
 */
package app.drameren.callback

import app.res.AppUtils
import app.util.subscribeIoToMainEmpty
import com.renterio.study.module.drameren.ui.DrameRenRomUpdateActivity
import io.reactivex.Completable
import io.reactivex.functions.Action
import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult
import pen.comm2.constant.ResultCode

class RomUpdateTask(private val activity: DrameRenRomUpdateActivity) : Action {
    override fun run() {
        activity.romUpdater.requestPenFirmware(5000L, object : ResultCallback {
            override fun onResult(retStatus: ResultCode?, result: CommandResult?) {
                AppUtils.logI("DrameRenRomUpdateActivity", "当前retStatus：$retStatus")
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (retStatus == ResultCode.RET_STATUS_SUCCESS) {
                            // result!! throws if a success status arrives with a null result.
                            AppUtils.logI("DrameRenRomUpdateActivity", "当前版本：${result!!.firmware}")
                            activity.binding.tvVersion.text = "当前版本：${result.firmware}"
                        } else {
                            // 指令发送失败
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                Completable.fromAction(RomUpdateTask(activity)).subscribeIoToMainEmpty()
                            }
                        }
                    }
                })
            }
        })
    }
}
