/*
 * Puts the pen name read from the device into the name field and moves the cursor to its end. Any
 * result code other than success leaves the field as it was.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity
import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult
import pen.comm2.constant.ResultCode

class NameReadCallback(
    private val activity: DrameRenEditNameActivity
) : ResultCallback {
    override fun onResult(resultCode: ResultCode, result: CommandResult) {
        // Views are changed only on the UI thread, so the result is posted there, whatever thread
        // delivered it.
        activity.runOnUiThread {
            if (resultCode == ResultCode.RET_STATUS_SUCCESS) {
                activity.binding.cetName.setText(result.penName)
                activity.binding.cetName.setSelection(result.penName.length)
            }
        }
    }
}
