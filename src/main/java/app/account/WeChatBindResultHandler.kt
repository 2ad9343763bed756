/*
 * Handles an ApiException from the openid binding request on CheckSmsActivity.
 */
package app.account

import app.dialog.AlertDialogBuilder
import app.error.ApiException
import com.renterio.study.module.account.CheckSmsActivity

class WeChatBindResultHandler(val activity: CheckSmsActivity) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        // Runs for every error code, so the confirm button is reset even when no dialog follows.
        activity.binding.tvConfirmBtn.reset()
        when (exception.code) {
            // Both codes open the same confirm dialog, which says the phone is already bound to
            // another WeChat account. Its first button does nothing, and the second one retries
            // through WeChatBindAction.
            100110,
            100112 -> {
                AlertDialogBuilder.buildDialog(
                    true,
                    "您的手机号已绑定其它微信",
                    "一个手机号只能与一个微信进行绑定\n您若继续绑定，则该手机将与原微信解绑\n通过原微信将不能继续访问当前账户\n确定继续绑定？",
                    "绑定其它手机",
                    "继续绑定",
                    NoopAction,
                    WeChatBindAction(this)
                ).show(activity.supportFragmentManager, "MoreSettingActivity")
            }
        }
    }

}
