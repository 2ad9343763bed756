/*
 * On click, builds a dialog warning that logoff erases all account data, including purchased
 * courses. Confirming runs ClearAccountAction with the same activity, while cancel has no
 * listener.
 */
package app.mycenter

import android.view.View
import app.dialog.AlertDialogBuilder
import com.renterio.study.module.mycenter.MoreSettingActivity

/**
 * Shows a confirmation dialog and triggers account logoff.
 */
class LogOffClickListener(val activity: MoreSettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        AlertDialogBuilder(null).apply {
            message = "注销后，帐户所有相关信息（含所购课程）都将被清除！"
            confirmText = "确认注销"
            confirmListener = ClearAccountAction(this@LogOffClickListener.activity)
            confirmColor = 0
            cancelText = "取消"
            cancelListener = null
            cancelColor = 0
            // Shown on the activity's fragment manager under the tag logOff.
            show(this@LogOffClickListener.activity.supportFragmentManager, "logOff")
        }
    }
}
