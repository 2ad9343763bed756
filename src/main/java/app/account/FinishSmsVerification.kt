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
        activity.navigateAfterCheck(
            false,
            true,
            activity.huaweiLogin?.userInfo?.isGradeSet ?: true
        )
    }
}
