/*
 * Each click, on whatever view, passes the held activity to the static
 * DrameRenConnectActivity.connectDevice.
 */
package app.drameren.callback

import android.view.View
import com.renterio.study.module.drameren.ui.DrameRenConnectActivity

/**
 * 重连按钮点击监听者
 */
class ConnectClickListener(private val activity: DrameRenConnectActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DrameRenConnectActivity.connectDevice(activity)
    }
}
