/*
 * Used as the retry dialog's confirm action. It retries through the static connectDevice and
 * returns true each time.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenConnectActivity

/**
 * 重连动作
 */
class ReconnectAction(private val activity: DrameRenConnectActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        DrameRenConnectActivity.connectDevice(activity)
        return true
    }
}
