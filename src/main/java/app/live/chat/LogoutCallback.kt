/*
 * Logs the outcome of a TIC logout, tagged with the owner's user id; error codes and descriptions
 * are not logged.
 */
package app.live.chat

import app.res.AppUtils
import com.tencent.tic.core.TICManager

internal class LogoutCallback(private val owner: InteractLiveFragment) : TICManager.TICCallback<Any> {
    override fun onError(module: String?, errCode: Int, desc: String?) {
        AppUtils.log("InteractLiveFragment", "退出登录失败:" + owner.userId)
    }

    override fun onSuccess(data: Any?) {
        AppUtils.log("InteractLiveFragment", "退出登录成功:" + owner.userId)
    }
}
