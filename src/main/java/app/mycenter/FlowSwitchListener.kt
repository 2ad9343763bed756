/*
 * Handles the switch for using phone data traffic. Turning it on waits for a confirm dialog, while
 * turning it off shows a toast and saves false under "key_use_flow" at once.
 */
package app.mycenter

import android.view.View
import app.dialog.AlertDialogBuilder
import app.data.dao.AppKeyValueUtils
import app.res.AppUtils
import com.pijiang.edu.R

internal class FlowSwitchListener(
    val fragment: MyCenterFragment,
) : (View, Boolean) -> Unit {
    override fun invoke(v: View, checked: Boolean) {
        if (checked) {
            // Puts the switch back to off first, so it only shows on after the user confirms.
            fragment.binding.myFlow.setSwitchChecked(false, false)
            val dialog = AlertDialogBuilder.buildDialog(
                false, null,
                "开启后可能消耗较多手机流量\n是否确认开启？",
                "取消",
                "确认开启",
                FlowRefreshAction(this),
                {
                    AppUtils.showToast(R.drawable.toast_success, "已开启！")
                    fragment.binding.myFlow.setSwitchChecked(true, false)
                    // checked is true on this path, so this saves true.
                    AppKeyValueUtils.saveValue("key_use_flow", checked)
                    true
                },
            )
            fragment.fragmentManager?.let { dialog.show(it, "MyCenter") }
        } else {
            AppUtils.showToast(R.drawable.toast_success, "已关闭！")
            AppKeyValueUtils.saveValue("key_use_flow", checked)
        }
    }
}
