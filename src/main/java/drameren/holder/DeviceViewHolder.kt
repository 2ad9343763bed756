/*
 * Inflates the device row and binds a DeviceVO to it. It shows the Bluetooth name, or a fallback
 * label when that name is null or empty. A progress spinner is visible only while the item is
 * flagged connecting. Data of any other type leaves the row unchanged.
 */
package drameren.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.R

/**
 * 设备列表项 ViewHolder
 *
 * @param parent 父容器
 */
class DeviceViewHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(
        parent.context
    ).inflate(
        com.pijiang.edu.R.layout.smart_pen_device_item,
        parent,
        false
    )
) {
    override fun bind(data: Any) {
        if (data is DeviceVO) {
            // BluetoothDevice.getName can return null, hence the nullable type and the check
            // below.
            var deviceName: String? = data.device.name
            if (deviceName.isNullOrEmpty()) {
                deviceName = "Unknown device"
            }
            itemView.findViewById<TextView>(R.id.tv_device_name)?.text = deviceName
            if (data.isConnecting) {
                itemView.findViewById<ProgressBar>(R.id.spin_kit).visibility = View.VISIBLE
            } else {
                // Setting GONE explicitly matters because recycled rows keep the spinner state of
                // the item bound before.
                itemView.findViewById<ProgressBar>(R.id.spin_kit).visibility = View.GONE
            }
        }
    }
}
