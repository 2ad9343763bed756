/*
 * Ends the confirm button's loading state, then navigates on from the SMS check, treating the
 * grade as set when no WeChat login data exists.
 */
package app.account

import com.renterio.study.module.account.CheckSmsActivity

class CheckSmsLoginAction(private val activity: CheckSmsActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.tvConfirmBtn.stopLoading()

        activity.let { na ->
            CheckSmsActivity.navigateAfterCheck(na, false, true, na.weChatLogin?.gradeState ?: true)
        }
    }
}
