/*
 * Handles an ApiException from the phone-binding request on CheckSmsActivity.
 */
package app.account

import app.dialog.AlertDialogBuilder
import app.error.ApiException
import com.renterio.study.module.account.CheckSmsActivity

class HuaweiBindResultHandler(val activity: CheckSmsActivity) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        // The confirm button is reset for every error code, so it is never left in its pending
        // state.
        activity.binding.tvConfirmBtn.reset()
        when (exception.code) {
            // Only this code opens the confirm dialog, whose text says the phone is already bound
            // to another Huawei account. Its first button does nothing, and the second one retries
            // through HuaweiBindAction. Any other code does nothing beyond the reset.
            100110 -> {
                AlertDialogBuilder.buildDialog(
                    true,
                    "您的手机号已绑定其它华为账号",
                    "一个手机号只能与一个华为账号进行绑定\n您若继续绑定，则该手机将与原华为账号解绑\n通过原华为账号将不能继续访问当前账户\n确定继续绑定？",
                    "绑定其它手机",
                    "继续绑定",
                    UnitFunction,
                    HuaweiBindAction(this)
                ).show(activity.supportFragmentManager, "MoreSettingActivity")
            }
        }
    }

}
