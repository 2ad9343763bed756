/*
 * Passes each received UserInfoDTO to AppStore.saveUserInfo as the cached user info.
 */
package app.mycenter

import app.bootstrap.AppStore
import com.renterio.study.data.dto.UserInfoDTO

/**
 * 更新用户信息缓存
 */
object UserInfoCacheUpdater : Function1<UserInfoDTO, Unit> {
    override fun invoke(value: UserInfoDTO) {
        AppStore.saveUserInfo(value)
    }
}
