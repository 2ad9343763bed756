/*
 * Runs the phone-number and SMS-code check screen, whose wording and next step depend on an
 * integer bizType passed in by launch. launch packs bizType, an optional account name and optional
 * WeChat and Huawei login results into the intent, and onCreate reads them back under the same
 * keys, then wires watchers, filters and click listeners. The companion helpers
 * refreshSmsButtonState and navigateAfterCheck take the activity as a parameter and read its
 * binding and bizType directly. Leaving by back logs out through the view model, except for
 * bizType 1001 and 1002.
 */
package com.renterio.study.module.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import app.account.ConfirmButtonWatcher
import app.account.GetSmsCodeClickListener
import app.account.LoginViewModel
import app.account.PhoneLengthErrorToast
import app.account.SmsDigitLimitHandler
import app.account.ResendCallbackLambda
import app.account.SmsCodeLengthFilter
import app.base.BaseActivity
import app.util2.MaxLengthFilter
import com.renterio.study.data.dto.HuaweiLoginDTO
import com.renterio.study.data.dto.WeChatLoginDTO
import com.renterio.study.databinding.ActivityCheckSmsBinding
import com.renterio.study.module.main.MainActivity
import com.pijiang.edu.R
import unnamed.CheckSmsClickListener

class CheckSmsActivity : BaseActivity<LoginViewModel, ActivityCheckSmsBinding>() {

    /**
     * 业务类型，决定页面文案以及验证后的跳转
     */
    @JvmField var bizType = 0
    /**
     * Optional phone number to prefill into the account field; null when the extra is absent.
     */
    private var accountName: String? = null
    @JvmField var weChatLogin: WeChatLoginDTO? = null
    @JvmField var huaweiLogin: HuaweiLoginDTO? = null

    override fun getLayoutId2(): Int = R.layout.activity_check_sms

    override fun usesTitleLayout(): Boolean = false

    override fun getTitleText(): String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the extra is missing, which gets the else wording below and matches
        // no branch in navigateAfterCheck.
        bizType = intent?.getIntExtra("bizType", 0) ?: 0
        accountName = intent?.getStringExtra("accountName")
        // The as? casts leave these null when the extra is missing or holds another type.
        weChatLogin = intent?.getSerializableExtra("wechatResult") as? WeChatLoginDTO
        huaweiLogin = intent?.getSerializableExtra("huaweiResult") as? HuaweiLoginDTO
        binding.ivClose.setOnClickListener(CheckSmsClickListener(0, this))
        // 1, 2 and any unlisted value, 1001 and 1002 included, show the same verification wording;
        // 3 shows registration wording, and 4 or 5 show binding wording.
        when (bizType) {
            1 -> {
                binding.tvWelcomeTip.text = "请验证你的手机号"
                binding.tvConfirmBtn.text = "验证手机号"
            }
            2 -> {
                binding.tvWelcomeTip.text = "请验证你的手机号"
                binding.tvConfirmBtn.text = "验证手机号"
            }
            3 -> {
                binding.tvWelcomeTip.text = "注册手机号"
                binding.tvConfirmBtn.text = "注 册"
            }
            4, 5 -> {
                binding.tvWelcomeTip.text = "请绑定手机号"
                binding.tvConfirmBtn.text = "绑定手机号"
            }
            else -> {
                binding.tvWelcomeTip.text = "请验证你的手机号"
                binding.tvConfirmBtn.text = "验证手机号"
            }
        }


        binding.etAccount.run {
            addTextChangedListener(ConfirmButtonWatcher(this@CheckSmsActivity))
            // The account is capped at 11 characters, the same length refreshSmsButtonState
            // requires before enabling the code button; assigning filters replaces any already set
            // on the field.
            filters =
                (arrayOf(MaxLengthFilter(11, PhoneLengthErrorToast))) as Array<out InputFilter>
        }

        binding.etSms.run {
            addTextChangedListener(ConfirmButtonWatcher(this@CheckSmsActivity))
            filters =
                (arrayOf(SmsCodeLengthFilter(4, SmsDigitLimitHandler))) as Array<out InputFilter>
        }

        binding.tvGetSmsCode.run {
            onCountdownStat = ResendCallbackLambda(this@CheckSmsActivity)
            setOnClickListener(GetSmsCodeClickListener(this@CheckSmsActivity))
        }

        binding.tvConfirmBtn.setOnClickListener(CheckSmsClickListener(1, this))

        // Runs after the watchers and filters are attached, so the prefilled number passes through
        // the filter and the watcher sees the change.
        accountName?.let {
            binding.etAccount.setText(it)
        }
    }


    companion object {
        fun launch(
            cxt: Context,
            bizType: Int,
            accountName: String? = null,
            wxLoginResult: WeChatLoginDTO? = null,
            huaweiLoginResult: HuaweiLoginDTO? = null
        ) {
            val intent = Intent(cxt, CheckSmsActivity::class.java)
            // Keys must match those read in onCreate; the DTOs travel as Serializable extras.
            intent.putExtra("bizType", bizType)
            intent.putExtra("accountName", accountName)
            intent.putExtra("wechatResult", wxLoginResult)
            intent.putExtra("huaweiResult", huaweiLoginResult)
            cxt.startActivity(intent)
        }

        @JvmStatic
        fun refreshSmsButtonState(activity: CheckSmsActivity) {
            // Enabled only at exactly 11 characters: for example, 10 typed digits keep the button
            // disabled.
            activity.binding.tvGetSmsCode.isEnabled = activity.binding.etAccount.length() == 11
        }

        @JvmStatic
        fun navigateAfterCheck(
            activity: CheckSmsActivity,
            hasPassWord: Boolean,
            hasNickName: Boolean,
            hasGrade: Boolean,
            isLogin: Boolean = false
        ) {
            // Codes 1, 2, 3, 1001 and 1002 open SetPassActivity with the same four flags, and 4
            // and 5 open MainActivity; any other bizType, 0 included, starts nothing and leaves
            // this screen open.
            when (activity.bizType) {
                1, 2, 3 -> {
                    activity.startActivity(Intent(activity, SetPassActivity::class.java).apply {
                        putExtra("hasPassWord", hasPassWord)
                        putExtra("hasNickName", hasNickName)
                        putExtra("hasGrade", hasGrade)
                        putExtra("isLogin", isLogin)
                    })
                    activity.finish()
                }

                1001, 1002 -> {
                    activity.startActivity(Intent(activity, SetPassActivity::class.java).apply {
                        putExtra("hasPassWord", hasPassWord)
                        putExtra("hasNickName", hasNickName)
                        putExtra("hasGrade", hasGrade)
                        putExtra("isLogin", isLogin)
                    })
                    activity.finish()
                }

                4, 5 -> {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, then the logout; viewModel!! throws if the view model is null.
        if (bizType != 1001 && bizType != 1002) {
            viewModel!!.logout()
        }
    }
}
