/*
 * Reacts to a successful SMS check by stopping the confirm button's loading state, then routing on
 * the user's password, nickname and grade flags.
 */
package app.account

import com.renterio.study.data.dto.LoginDTO
import com.renterio.study.module.account.CheckSmsActivity

internal class CheckSmsLoginHandler(private val activity: CheckSmsActivity) : (LoginDTO) -> Unit {
    override fun invoke(login: LoginDTO) {
        activity.binding.tvConfirmBtn.stopLoading()
        CheckSmsActivity.navigateAfterCheck(activity, login.userInfo.isPasswordSet, login.userInfo.isNickNameSet, login.userInfo.isGradeSet)
    }
}
