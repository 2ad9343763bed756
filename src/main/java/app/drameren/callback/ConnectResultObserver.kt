/*
 * Observes pen status and acts only while the connect screen has a pending connect request. On
 * success it toasts, renames a pen still flagged original after the user, records the device
 * address and closes with RESULT_OK. On failure it toasts and offers a dialog whose confirm button
 * reconnects.
 */
package app.drameren.callback

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import app.bootstrap.AppStore
import app.res.AppUtils
import app.dialog.AlertDialogBuilder
import app.drameren.PenStatus
import com.renterio.study.module.drameren.ui.DrameRenConnectActivity
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.module.drameren.ui.DrameRenSuccessActivity
import com.pijiang.edu.R
import androidx.lifecycle.Observer

class ConnectResultObserver<T>(
    private val activity: DrameRenConnectActivity,
    private val name: String,
    private val device: BluetoothDevice
) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException for any value that is not a PenStatus. After it, t is
        // smart-cast for the checks below.
        t as PenStatus
        if (activity.connectRequested) {
            if (t.connected) {
                // 连接成功
                val address = device.address
                AppUtils.showToast(R.drawable.toast_success, "「${name}」连接成功")
                val drameRenStatus = activity.mDrameRenStatus
                if (drameRenStatus.penOriginalFlag) {
                    val userInfo = AppStore.getUserInfo()
                    val tv = "${userInfo?.name}的笔"
                    activity.binding.tvSuccessName.text = tv
                    // The name write uses a delay of 5000, and its reply is discarded through the
                    // shared empty callback.
                    val delayTime = 5000
                    activity.requestManager.writePenName(
                        tv,
                        delayTime,
                        EmptyResultCallback.instance
                    )
                }
                // Both the success and the failure of recording the address are ignored.
                activity.viewModel.addDrameRenRecord(address, UnitAction.instance, ErrorIgnoringHandler.instance)
                // The static launched flag stops a second ready screen from being opened: the success
                // screen opens it through DrameRenReadyActivity.start.
                if (!DrameRenReadyActivity.launched) {
                    activity.startActivity(Intent(activity, DrameRenSuccessActivity::class.java).putExtra("name", name))
                }
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                AppUtils.showToast(R.drawable.toast_warnning, "「${name}」连接失败")
                val dialog = AlertDialogBuilder(null)
                dialog.message = "智能笔连接失败\n是否继续连接？"
                dialog.cancelText = "不连接了"
                dialog.cancelListener = null
                dialog.cancelStyle = 0
                dialog.confirmText = "继续连接"
                dialog.confirmListener = ReconnectAction(activity)
                dialog.confirmStyle = 0
                dialog.show(activity.supportFragmentManager, "ble connect")
            }
        }
        // This is reset on every emission, handled or not. Later status changes are ignored until
        // the activity sets connectRequested again.
        activity.connectRequested = false
    }
}
