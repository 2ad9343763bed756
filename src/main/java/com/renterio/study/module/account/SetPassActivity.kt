/*
 * Shows the password setup screen that navigateAfterCheck opens after an SMS check. onCreate reads
 * the flags from the intent, picks the heading from hasPassWord, and wires the close icon and
 * confirm button to SetPasswordClickListener with codes 0 and 1. Leaving by back logs out unless
 * isLogin was set.
 */
package com.renterio.study.module.account

import android.os.Bundle
import app.account.LoginViewModel
import app.account.PasswordChangedListener
import app.account.PasswordTooLongToast
import app.account.PasswordVisibilityListener
import app.base.BaseActivity
import app.util2.MaxLengthFilter
import com.renterio.study.databinding.ActivitySetPasswordBinding
import com.pijiang.edu.R
import unnamed.SetPasswordClickListener

class SetPassActivity : BaseActivity<LoginViewModel, ActivitySetPasswordBinding>() {
    @JvmField var hasPassWord = false
    /**
     * This true default is replaced in onCreate, where a missing extra yields false.
     */
    @JvmField var hasNickName = true
    @JvmField var isLogin = false

    override fun getLayoutId2(): Int = R.layout.activity_set_password

    override fun usesTitleLayout(): Boolean = false

    override fun getTitleText(): String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasPassWord = intent?.getBooleanExtra("hasPassWord", false) ?: false
        hasNickName = intent?.getBooleanExtra("hasNickName", false) ?: false
        // Falls back to the field's current value, which is false at this point.
        isLogin = intent?.getBooleanExtra("isLogin", isLogin) ?: isLogin

        binding.ivClose.setOnClickListener(SetPasswordClickListener(0, this))
        binding.tvWelcomeTip.text = if (hasPassWord) "请重新设置密码" else "请设置密码"

        binding.pwdLay.run {
            setOnTextChangedListen(PasswordChangedListener(this@SetPassActivity))
            // Caps the password at 32 characters; the new array replaces any filters already on
            // the field.
            edittext.filters = arrayOf(MaxLengthFilter(32, PasswordTooLongToast))
            setOnPasswordVisibleChangeListener(PasswordVisibilityListener(this@SetPassActivity))
            setPasswordVisible(true)
        }
        binding.tvConfirmBtn.setOnClickListener(SetPasswordClickListener(1, this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (!isLogin) {
            viewModel!!.logout()
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
