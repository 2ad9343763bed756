/*
 * Handles the login button of a password-login fragment by hiding the keyboard, checking the terms
 * flag and both input fields, then calling the view model's loginByCode with isVerifyCode false.
 * It reads and updates the fragment's binding, view model, context and fragment manager. On
 * failure, the error callback stops the button's waiting state and turns known ApiException codes
 * into dialogs. On success, the result callback stops waiting and picks the next screen from the
 * view model step and the returned user info.
 */
package app.account

import android.view.View
import app.base.StudyBaseActivity
import app.dialog.AlertDialogBuilder
import app.error.ApiException
import app.res.AppUtils
import com.renterio.study.data.dto.LoginDTO
import com.renterio.study.module.account.SetNickNameActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.widget.PwdEditLay
import com.pijiang.edu.R
import unnamed.SendSmsCodeAction

/**
 * 登录点击监听器 (密码登录)
 */
class PasswordLoginClickListener(
    private val fragment: LoginByPwdFragment,
    private val passwordInput: PwdEditLay
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 隐藏键盘
        fragment.inputMethodManager?.hideSoftInputFromWindow(passwordInput.windowToken, 0)
        
        // 检查是否同意服务条款
        if (!fragment.viewModel.termsAgreed) {
            AppUtils.showToast(-1, "请同意服务条款")
            return
        }
        
        val accountName = fragment.binding.etAccount.text.toString()
        val password = passwordInput.text.toString()
        // Blank fields are checked before length, so an empty account gets the empty-fields toast
        // rather than the length toast. Length counts characters, so any 11-character text passes
        // this check.
        if (accountName.isBlank() || password.isBlank()) {
            AppUtils.showToast(R.drawable.toast_warnning, "账号或密码空")
        } else if (accountName.length != 11) {
            AppUtils.showToast(R.drawable.toast_warnning, "手机号只能输入11位")
        } else {
            // loginByCode receives the value returned by AppUtils.md5, not the typed password.
            // Code 0 is passed alongside isVerifyCode false.
            val encryptedPassword = AppUtils.md5(password)
            // Both the error callback and the result callback call stopWaiting first, so either
            // outcome releases the button.
            fragment.binding.tvLoginBtn.startWaiting()
            fragment.viewModel.loginByCode(
                isVerifyCode = false,
                accountName = accountName,
                password = encryptedPassword,
                code = 0,
                onError = {
                    fragment.binding.tvLoginBtn.stopWaiting()
                    if (it is ApiException) {
                        // Only ApiException errors reach this switch. Other errors, and codes not
                        // listed, only stop the waiting state.
                        when (it.code) {
                            100101 -> {
                                // 未设置密码：可前去设置密码或改用短信登录
                                val accountText = fragment.binding.etAccount.text.toString()
                                val title = "手机号${accountText}\n未设置密码"
                                val smsLoginAction = ResetCountdownLambda(fragment)
                                val setPasswordAction = SendSmsCodeAction(1, fragment, accountText)
                                val dialog = AlertDialogBuilder(null)
                                dialog.title = title
                                dialog.message = "您可以通过短信登录或前去设置密码"
                                dialog.positiveText = "设置密码"
                                dialog.negativeText = "短信登录"
                                dialog.positiveAction = setPasswordAction
                                dialog.dismissListener = null
                                dialog.negativeAction = smsLoginAction
                                // If the fragment manager is null, the dialog is built but never
                                // shown.
                                fragment.fragmentManager?.let { manager ->
                                    dialog.show(manager, "not_set")
                                }
                            }
                            -100 -> {
                                // For code -100, this dialog's button runs SendSmsCodeAction with
                                // 0, while the 100101 dialog uses 1; both pass the typed account.
                                fragment.showExistRemindDialog(
                                    title = "手机号“${fragment.binding.etAccount.text}”未注册",
                                    message = "请确认手机号是否填写正确\n若确实为您的手机，您可以注册该手机",
                                    actionButtonTitle = "注册手机号",
                                    action = SendSmsCodeAction(0, fragment, fragment.binding.etAccount.text.toString())
                                )
                            }
                            100102 -> {
                                val loginDTO = it.data as? LoginDTO
                                // A remainingErrorLoginNum from 1 to 3 shows a retry count, so 2
                                // gives "还有2次". Zero or less shows errorLoginNum +
                                // remainingErrorLoginNum, so 5 and 0 give 5. A value above 3, or
                                // data that is not a LoginDTO, gives an empty string.
                                val detailInfo = if (loginDTO != null && loginDTO.remainingErrorLoginNum <= 3 && loginDTO.remainingErrorLoginNum > 0) {
                                    "手机号或密码错误\n" +
                                        "您今天还有${loginDTO.remainingErrorLoginNum}次重试机会"
                                } else if (loginDTO != null && loginDTO.remainingErrorLoginNum <= 0) {
                                    "手机号或密码错误\n" +
                                        "您已连续错误${loginDTO.errorLoginNum + loginDTO.remainingErrorLoginNum}次，请明天再试"
                                } else {
                                    ""
                                }

                                // An empty detail string means no dialog is shown for this code.
                                if (detailInfo.isNotBlank()) {
                                    fragment.showExistRemindDialog(
                                        title = detailInfo,
                                        message = "您可以尝试使用短信验证码登录",
                                        actionButtonTitle = "短信登录",
                                        action = ClearCountdownLambda(fragment)
                                    )
                                }
                            }
                        }
                    }
                }
            ) { loginResult ->
                fragment.binding.tvLoginBtn.stopWaiting()
                // When step is 1, the hosting activity is finished with no routing. Otherwise the
                // user info decides, checking the password flag before the nickname flag.
                if (fragment.viewModel.step == 1) {
                    (fragment.context as? StudyBaseActivity)?.finish()
                } else {
                    if (!loginResult.userInfo.isPasswordSet) {
                        fragment.startCheckSmsActivity()
                    } else if (!loginResult.userInfo.isNickNameSet) {
                        fragment.context?.let { SetNickNameActivity.start(it) }
                    } else {
                        fragment.context?.let {
                            // MainActivity is launched before the current activity finishes, and
                            // finish only runs if the context is a StudyBaseActivity.
                            MainActivity.launch(it)
                            (it as? StudyBaseActivity)?.finish()
                        }
                    }
                }
            }
        }
    }
}
