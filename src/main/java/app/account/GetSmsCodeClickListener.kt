/*
 * Handles the get-code button on the SMS check screen. An empty phone field only shows a toast.
 * Otherwise the button's 60-second countdown starts at once and a request goes out, chosen by
 * bizType: 1001 and 1002 request a login code, and every other value sends an SMS code. The error
 * callbacks report the failure and stop the countdown, while a successful request leaves it
 * running.
 */
package app.account

import android.view.View
import app.res.AppUtils
import app.dialog.AlertDialogBuilder
import app.error.ApiException
import com.renterio.study.databinding.ActivityCheckSmsBinding
import com.renterio.study.module.account.CheckSmsActivity
import com.pijiang.edu.R

class GetSmsCodeClickListener(val activity: CheckSmsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val phoneNum = activity.binding.etAccount.text.toString()
        if (phoneNum.isEmpty()) {
            AppUtils.showToast(-1, "请输入11位手机号")
        } else {
            activity.binding.tvGetSmsCode.startCountdown(60)

            when (activity.bizType) {
                1001, 1002 -> {
                    val ac = activity.binding.etAccount.text.toString()
                    // Maps 1001 to type 1 and 1002 to type 2.
                    val type = activity.bizType - 1000
                    activity.viewModel.requestLoginCode(ac, type, EmptyUnitLambda, { err:ApiException->
                        AppUtils.showToast(R.drawable.toast_warnning, err.message)
                        activity.binding.tvGetSmsCode.stopCountdown()
                    })
                }
                else -> {
                    activity.viewModel.sendSmsCode(phoneNum, activity.bizType, null, {
                        // Error code 100109 opens a dialog whose action is CheckSmsFinishAction.
                        // Code -100 opens one that carries the number to CheckSmsNavigateAction.
                        // Any other error becomes a toast with its message.
                        if (null != it.code && 100109 == it.code) { // 已注册
                            AlertDialogBuilder.newInstance(title = null,
                                    content = "手机号“${phoneNum}”已注册" +
                                            "\n您可以直接去登陆",
                                    desBtn = "去登陆",
                                    listener = CheckSmsFinishAction(activity)).show(activity.supportFragmentManager,"exist_remind")
                        } else if (null != it.code && -100 == it.code) { // 未注册
                            val dialog = AlertDialogBuilder.newInstance(title = null,
                                    content = "手机号${phoneNum}未注册\n您可以注册手机号",
                                    desBtn = "注册手机号",
                                    listener = CheckSmsNavigateAction(activity, phoneNum))
                            if (activity.fragmentManager != null) {
                                dialog.show(activity.supportFragmentManager, "exist_remind")
                            }
                        } else {
                            AppUtils.showToast(R.drawable.toast_warnning, it.message)
                        }
                        // Runs after each branch above, so the countdown stops whichever error
                        // arrived.
                        activity.binding.tvGetSmsCode.stopCountdown()
                    })
                }
            }
        }
    }
}
