/*
 * Receives a list of users and then saves null user info to AppStore, whatever the list holds.
 */
package app.mycenter

import app.bootstrap.AppStore
import com.renterio.study.data.dto.UserInfoDTO

object UserListHandler : Function1<List<UserInfoDTO>, Unit> {
    override fun invoke(list: List<UserInfoDTO>) {
        for (i in list) {
            val the_orgId = i.organizer_organizerId
        }
        AppStore.saveUserInfo(null)
    }
}
