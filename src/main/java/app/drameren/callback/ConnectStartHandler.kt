/*
 * Success callback for the status request made on a row tap. It opens the connect screen with the
 * Bluetooth device and fetched status as extras, then clears the row's connecting flag and redraws
 * the list.
 */
package app.drameren.callback

import android.content.Intent
import drameren.holder.DeviceVO
import com.renterio.study.module.drameren.model.DrameRenStatus
import com.renterio.study.module.drameren.ui.DrameRenConnectActivity

class ConnectStartHandler(private val owner: DeviceItemClickHandler, private val device: DeviceVO) :
    (DrameRenStatus) -> Unit {
    override fun invoke(status: DrameRenStatus) {
        val activity = owner.activity
        val dv = device.device
        if (activity != null) {
            // 跳转到连接页面
            val intent = Intent(activity, DrameRenConnectActivity::class.java)
            intent.putExtra("BluetoothDevice", dv)
            intent.putExtra("DrameRenStatus", status)
            // Request code 101 is what the search activity's onActivityResult receives for this
            // launch.
            activity.startActivityForResult(
                intent,
                101
            )
        }
        device.isConnecting = false
        owner.activity.deviceAdapter.notifyDataSetChanged()
    }
}
