/*
 * Success callback for SMS verification that stops the confirm button's waiting state before
 * navigating.
 */
package app.account

import com.renterio.study.module.account.CheckSmsActivity

/**
 * 完成短信验证
 */
class FinishSmsVerification(
    private val activity: CheckSmsActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.tvConfirmBtn.stopWaiting()
        // The last flag falls back to true when huaweiLogin or its userInfo is null.
        CheckSmsActivity.navigateAfterCheck(
            activity,
            false,
            true,
            activity.huaweiLogin?.userInfo?.isGradeSet ?: true
        )
    }
}
