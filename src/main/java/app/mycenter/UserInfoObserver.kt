/*
 * When user info changes, it refreshes the activity; the emitted value is only cast and not passed
 * on.
 */
package app.mycenter

import com.renterio.study.data.dto.UserInfoDTO
import com.renterio.study.module.mycenter.MyInfoActivity

internal class UserInfoObserver<T>(private val activity: MyInfoActivity) : androidx.lifecycle.Observer<T> {
    override fun onChanged(dto: T) {
        dto as UserInfoDTO
        activity.updateUserInfo()
    }
}
