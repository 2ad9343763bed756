package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity
import com.pijiang.edu.R
import app.res.AppUtils

class DeviceRenameCallback(private val activity: DrameRenEditNameActivity) : k.i.a.m.c {
    /**
     * Toasts success and closes the activity only for RET_STATUS_SUCCESS; any other result,
     * including null, shows a failure toast and keeps the screen open.
     */
    override fun a(result: k.i.a.l.c?, command: k.i.a.k.b?) {
        if (result == k.i.a.l.c.RET_STATUS_SUCCESS) {
            AppUtils.showToast(R.drawable.toast_success, "设备名称修改成功")
            activity.finish()
        } else {
            AppUtils.showToast(R.drawable.toast_warnning, "设备名称修改失败")
        }
    }
}
