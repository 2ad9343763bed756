/*
 * On click, it disconnects the pen named in the shared observer's connect record. It marks that
 * record as disconnected by the user and saves it through a Completable. It then shows a success
 * dialog whose confirm button closes the settings screen.
 */
package app.drameren.callback

import android.view.View
import app.dialog.AlertDialogBuilder
import app.drameren.DrameRenStatObserver
import app.drameren.ConnectRecordSaveTask
import app.util.subscribeIoToMainEmpty
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity
import io.reactivex.Completable

class DisconnectClickListener(private val activity: DrameRenSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 断开连接
        val agent = DrameRenStatObserver.instance
        val connectResult = agent.connectRecord
        // With no record, nothing is disconnected or saved, yet the same success dialog still
        // appears.
        if (connectResult != null) {
            agent.penApi.core.disconnect(connectResult.penMacAddress)
            connectResult.disConnectByUser = true
            val completable: Completable = Completable.fromAction(ConnectRecordSaveTask(connectResult))
            completable.subscribeIoToMainEmpty()
        }
        // 提示断开成功
        val dialog = AlertDialogBuilder(null)
        dialog.title = "成功"
        dialog.message = "当前智能笔设备已成功与当前手机设备断开连接，如需继续使用，请重新连接。"
        dialog.confirmText = "确定"
        dialog.confirmListener = {
            activity.finish()
            true
        }
        dialog.confirmStyle = 0
        dialog.show(activity.supportFragmentManager, "disconnected")
    }
}
