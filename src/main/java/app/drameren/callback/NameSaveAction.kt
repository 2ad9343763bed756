/*
 * Checks the name typed into the field and writes it to the pen only if it passes both checks,
 * using a DeviceRenameCallback bound to the activity.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity
import java.util.regex.Pattern
import app.res.AppUtils

class NameSaveAction(
    private val activity: DrameRenEditNameActivity
) : () -> Unit {
    override fun invoke() {
        val name = activity.binding.cetName.text.toString()
        when {
            name.isEmpty() -> AppUtils.showToast(-1, "设备名称不能为空")
            // find() flags any single character outside the CJK ideograph ranges, word characters,
            // '-' and '_', so one space rejects the whole name.
            Pattern.compile("[^\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w-_]").matcher(name).find() -> AppUtils.showToast(
                -1,
                "仅支持中英文、数字、下划线、中划线"
            )

            else -> {
                activity.handler.writePenName(name, 5000, DeviceRenameCallback(activity))
            }
        }
    }
}
