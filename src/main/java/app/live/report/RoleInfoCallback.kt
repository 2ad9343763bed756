/*
 * Receives a role-info response, logs the user's role under the LiveViewModel tag, then passes
 * user_info, which may be null, to the optional callback.
 */
package app.live.report

import app.res.AppUtils
import com.renterio.study.data.dto.LiveInteractiveGetRoleInfoDTO
import com.renterio.study.data.dto.TicUserInfo

/**
 * 角色信息回调
 */
internal class RoleInfoCallback(private val callback: ((TicUserInfo?) -> Unit)?) :
    Function1<LiveInteractiveGetRoleInfoDTO, Unit> {
    override fun invoke(t: LiveInteractiveGetRoleInfoDTO) {
        AppUtils.logError("LiveViewModel", "onNext role:" + t.user_info?.role)
        callback?.invoke(t.user_info)
    }
}
