/*
 * Failure callback for the device status request started by a row tap. It clears the row's
 * connecting flag, redraws the search list, then toasts the error's message.
 */
package app.drameren.callback

import app.error.ApiException
import app.res.AppUtils
import drameren.holder.DeviceVO
import com.pijiang.edu.R

class ConnectErrorHandler(private val owner: DeviceItemClickHandler, private val device: DeviceVO) :
    (ApiException) -> Unit {
    override fun invoke(error: ApiException) {
        device.isConnecting = false
        owner.activity.deviceAdapter.notifyDataSetChanged()
        AppUtils.showToast(R.drawable.toast_warnning, error.message)
    }
}
