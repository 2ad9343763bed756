/*
 * Handles the pen's rename result: on success it shows a success toast and closes the rename
 * screen; any other code, null included, shows a warning toast and leaves the screen open.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity
import com.pijiang.edu.R
import app.res.AppUtils
import pen.comm2.constant.ResultCode
import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult

class DeviceRenameCallback(private val activity: DrameRenEditNameActivity) : ResultCallback {
    override fun onResult(result: ResultCode?, command: CommandResult?) {
        if (result == ResultCode.RET_STATUS_SUCCESS) {
            AppUtils.showToast(R.drawable.toast_success, "设备名称修改成功")
            activity.finish()
        } else {
            AppUtils.showToast(R.drawable.toast_warnning, "设备名称修改失败")
        }
    }
}
