/*
 * Fetches the current user's info and stores it in AppStore, and does nothing when no user is
 * logged in. A string comparison picks between the SaaS account endpoint and the regular user info
 * endpoint. In both branches, errors are swallowed by an empty onError.
 */
package app.mycenter

import app.base.BaseViewModel
import app.bootstrap.AppStore
import app.error.SaasServerApi
import app.error.ServerApi
import app.util.subIo2Main

/**
 * ViewModel that fetches and persists the current user's latest info.
 */
class UserInfoViewModel : BaseViewModel() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * 拉取最新用户信息并写入 AppStore。
     * app 若未登录则什么都不做。
     */
    fun loadUserInfo() {
        if (!AppStore.isLoggedIn()) return
        if ("online" == "saas") {
            SaasServerApi.getInstance().getAccountInfo()
                .subIo2Main(onError = { }, onNext = { list ->
                    for (dto in list) {
                        dto.organizer_organizerId
                    }
                    AppStore.saveUserInfo(null)
                })
        } else {
            // Stored user info is replaced only when this request succeeds.
            ServerApi.getInstance().getUserInfo()
                .subIo2Main(onError = { }, onNext = { dto ->
                    AppStore.saveUserInfo(dto)
                })
        }
    }
}
