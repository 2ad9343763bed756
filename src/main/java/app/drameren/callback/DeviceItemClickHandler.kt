/*
 * Handles a tap on a search-list row. Scanning stops for any row. A device row is marked
 * connecting, and its address's status is requested with handlers that later clear the mark. The
 * list then redraws so the mark shows.
 */
package app.drameren.callback

import android.view.View
import app.base.ListItem
import drameren.holder.DeviceVO
import com.renterio.study.module.drameren.ui.DrameRenSearchActivity

class DeviceItemClickHandler(val activity: DrameRenSearchActivity) : (View, Int, ListItem) -> Unit {
    override fun invoke(view: View, position: Int, data: ListItem) {
        activity.setScanning(false)
        val item = data.data
        if (item is DeviceVO) {
            // 标记设备项为正在连接
            item.isConnecting = true
            activity.viewModel.getDrameRenStatus(
                item.device.address,
                ConnectStartHandler(this, item),
                ConnectErrorHandler(this, item)
            )
            activity.deviceAdapter.notifyDataSetChanged()
        }
    }
}
