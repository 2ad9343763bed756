/*
 * Hosts the login screen: reads the launch extras, builds the list of offered login ways, and
 * routes each choice to SMS, password, WeChat or carrier one-click login. The SMS and password
 * pages are switched by writing 0 or 1 into the view model's countdown value. WeChat's
 * authorization code comes back as a sticky bus event. One-click login first needs a valid
 * pre-login; without one the activity requests it, and with one it opens the carrier's auth page
 * with the title and login-way views injected. After a successful login, the view model's step
 * decides whether the main screen is launched or the activity just closes.
 */
package com.renterio.study.module.account

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.res.AppUtils
import app.dialog.AlertDialogBuilder
import com.renterio.android_framework.model.NoProguard
import app.util2.EventBus
import app.util2.JsonUtils
import app.util2.ScreenUtils
import wechat.api.LoginApi
import wechat.api.WeChatLogin
import app.account.AccountCheckedListener
import app.account.AccountTabObserver
import app.account.BackClickListener
import app.account.LoginByPwdFragment
import app.account.LoginBySmsFragment
import app.account.LoginTypeObserver
import app.account.LoginViewModel
import app.account.OneClickLoginCallback
import app.account.PrivacyClickSpan
import app.account.TermsClickSpan
import app.base.LoadingFragment
import kotlin.jvm.internal.Ref
import app.base.StudyBaseActivity
import com.renterio.study.databinding.ActivityAccountBinding
import com.renterio.study.module.account.widget.MoreLoginView
import app.model.holder.LabelHolder
import com.renterio.study.module.main.MainActivity
import app.webview.share.H5Navigator
import com.cmic.sso.sdk.AuthRegisterViewConfig
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.cta.ELoginThemeConfig
import com.pijiang.edu.BuildConfig
import com.pijiang.edu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class AccountActivity : StudyBaseActivity() {
    companion object Launcher {
        /**
         * Passes both values as extras, which onCreate reads back. In the "saas" flavor the same
         * intent is sent by class name to another activity, so this activity does not open.
         */
        fun start (cxt: Context, defaultLoginWay: Int = 0, nextAction: Int = 1){
            val intent = Intent(cxt, AccountActivity::class.java)
            intent.putExtra("defaultLoginWay", defaultLoginWay)
            intent.putExtra("next_action", nextAction)
            if (BuildConfig.FLAVOR == "saas"){
                intent.component = ComponentName(cxt,"com.renterio.study.saas.account.SaasAccountActivity")
            }
            cxt.startActivity(intent)
        }
    }
    var loginPresenter: LoginBySmsFragment? = null
    var onboardingPresenter: LoginByPwdFragment? = null

    /**
     * Lazy, so the view model is created on first access, which happens in onCreate.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }
    /**
     * setContentView runs on first access, at the binding.viewModel assignment in onCreate, just
     * after super.onCreate.
     */
    val binding by lazy { DataBindingUtil.setContentView<ActivityAccountBinding>(this, R.layout.activity_account) }
    val wxLoginFactory: LoginApi? by lazy { WeChatLogin() }

    /**
     * Closes the screen directly instead of popping any fragment back stack.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val defaultLoginWay = intent.getIntExtra("defaultLoginWay", 0)
        // A value of 1 opens on the password page. Any other value leaves countdown as the view
        // model holds it.
        if (defaultLoginWay == 1){
            viewModel.countdown.value = defaultLoginWay
        }

        // step decides what follows a successful login: 0 launches the main screen and 1 only
        // closes this one. A value of 2 first shows the signed-out dialog.
        viewModel.step = intent.getIntExtra("next_action", 1)
        if (viewModel.step == 2) {
            AlertDialogBuilder.newInstance(true,
                    "您的账号已退出",
                    "同一账号最多在3台设备上登录\n当前账号已在其它3台设备上登录\n如果非本人操作，请及时修改密码",null, "知道了",
                    positiveAction = {
                        true
                    }).show(supportFragmentManager, "not_set")
            // Reset after the dialog so that a login made from this screen goes on to the main
            // screen.
            viewModel.step = 0
        }
        binding.ivClose.setOnClickListener(BackClickListener(this))
        // supportLogin is a bit mask matching the click codes in moreLoginItemListener: 1
        // one-click, 2 SMS, 4 password, 8 WeChat. One-click (1) is offered only when a pre-login
        // result is still valid.
        val loginItems = if (GYManager.getInstance().isPreLoginResultValid) {
            5
        } else {
            4
        }
        // Example: with a valid pre-login and WeChat available, 5 or 8 gives 13, which means
        // one-click, password and WeChat.
        val supportLoginItems = if (wxLoginFactory?.isAvailable() == true) {
            loginItems or 8
        } else {
            loginItems
        }
        binding.moreLoginView.onMoreLoginItemClick = moreLoginItemListener
        binding.moreLoginView.supportLogin = supportLoginItems

        // The fragments are reused and never recreated; 0 shows the SMS page, 1 the password page.
        viewModel.countdown.observe(this, AccountTabObserver(this, Ref.ObjectRef<LoadingFragment?>()))

        // A second observer of the same countdown value, so each page switch reaches both
        // observers.
        viewModel.countdown.observe(this, LoginTypeObserver(this))

        val spanText = SpannableString("用户登录即代表同意《服务条款》和《星辰学苑隐私政策》")
        // In this text, indices 9 to 15 cover the first bracketed title and 16 to the end cover
        // the second. The single character at 15 between them stays unlinked, so changing the text
        // means changing these offsets too.
        spanText.setSpan(TermsClickSpan(this), 9, 15, SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(PrivacyClickSpan(this), 16, spanText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = spanText
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the colored flash that LinkMovementMethod shows when a
        // span is tapped.
        binding.tvProtocol.highlightColor = Color.TRANSPARENT
        binding.cbCheckBox.isChecked = false
        // The box starts unticked, so WeChat login is refused until the user ticks it.
        viewModel.termsAgreed = binding.cbCheckBox.isChecked
        binding.cbCheckBox.setOnCheckedChangeListener(AccountCheckedListener(this))
        // WeChat's authorization code arrives on the bus (onWeChatAuthorizationEvent)
        EventBus.register(this)
        // Runs last, once the layout, observers and bus registration are in place.
        startOneClickLogin()
    }

    /**
     * Created at construction, before onCreate runs, so it is ready when onCreate and
     * startOneClickLogin hand it to the views.
     */
    private val moreLoginItemListener: (Int) -> Unit = { i: Int ->
        GYManager.getInstance().finishAuthActivity()
        when (i) {
            1 -> {
                // Either opens the auth page again or, if the pre-login result has expired,
                // requests a new one.
                startOneClickLogin()
            }
            // countdown acts as the page selector: 0 shows the SMS page and 1 the password page.
            2 -> viewModel.countdown.value = 0
            4 -> viewModel.countdown.value = 1
            8 -> {
                // Uses the flag copied from the checkbox, so WeChat login cannot start until the
                // terms are accepted.
                if (!viewModel.termsAgreed) {
                    AppUtils.showToast(-1, "请同意服务条款")
                } else {
                    wxLoginFactory?.login()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. It also cancels any one-click login still
        // running.
        EventBus.unregister(this)
        GYManager.getInstance().cancelELogin()
    }

    // Does not call super, so no instance state is saved.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        AppUtils.log("Account", "onSaveInstanceState")
    }

    /**
     * Being sticky, a code posted before this activity registered is still delivered once
     * registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWeChatAuthorizationEvent (holder: LabelHolder) {
        // Removed at once so that later registrations do not receive the same code again.
        EventBus.removeSticky(holder)
        val code = holder.label
        // A null or empty code ends the flow without a request or a message.
        if (code.isNullOrEmpty()) {
            return
        }
        viewModel.weChatLogin(code) {
            // An account with no account name goes on to SMS verification and receives the login
            // result. Otherwise step picks the next screen; any step other than 0 or 1 leaves this
            // screen open.
            if (it.accountName.isNullOrEmpty()) {
                CheckSmsActivity.launch(this, 4, null, it)
            } else {
                when (viewModel.step) {
                    0 -> MainActivity.launch(this)
                    1 -> finish()
                }
            }
        }
    }

    /**
     * The JSON in the one-click success message is parsed into this shape. Only data.token is
     * passed on.
     */
    data class OneClickLoginVO (val data: Data, val verifyType: Int) : NoProguard

    data class Data(val expiredTime: Long, val token: String) : NoProguard

    /**
     * With a valid pre-login result, this builds the auth page theme, registers two custom views
     * on the SDK instance and starts eAccountLogin. Otherwise it asks for a pre-login with a limit
     * of 3000, and the result goes to OneClickLoginCallback.
     */
    fun startOneClickLogin() {
        val instance = GYManager.getInstance()
        if (instance.isPreLoginResultValid) {
            val tvThemeConifg = ELoginThemeConfig.Builder()
                    .setStatusBar(Color.WHITE, Color.WHITE, true)
                    .setAuthNavReturnImgView("ic_close", 16, 16, false, 20)
                    .setLogoImgView("icon_oneclick", 42, 42, false, 64, 0, 97)
                    .setNumberView(0xFF14151F.toInt(), 24, 201, 0, 0)
                    .setSwitchView("切换账号", 0xFF3973FF.toInt(), 14, true, 249, 0, 0)
                    .setLogBtnLayout("common_btn_shape", 300, 42, 329, 0, 0)
                    .setLogBtnTextView("本机号码一键登录", 0xFFFFFFFF.toInt(), 16)
                    .setSloganView(0xFF9398A4.toInt(), 12, 238, 0, 0)
                    .setPrivacyLayout(300, 397, 0, 0, true)
                    .setPrivacyCheckBox("album_image_unselected", "album_image_selected", false, 16, 16)
                    .setPrivacyClauseView(0xFF9398A4.toInt(), 0xFF025DFE.toInt(), 12)
                    .setPrivacyTextView("用户登录即代表同意", "和", "、", "并使用本机号码登录")
                    .setPrivacyClauseText(null, null, "《服务条款》", H5Navigator.buildUrl("/my/terms"), "《星辰学苑隐私政策》", H5Navigator.buildUrl("/my/privacy"))
                    .build()
            val text = TextView(this)
            text.text = "欢迎来到星辰学苑"
            text.setTextColor(Color.parseColor("#FF182239"))
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            // Placed 76 dp from the top and 150 dp from the left of the auth page's root view.
            val tpLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = ScreenUtils.dpToPx(76F)
                leftMargin = ScreenUtils.dpToPx(150F)
            }
            text.layoutParams = tpLayoutParams
            val tplConifg = AuthRegisterViewConfig.Builder().setView(text).setRootViewId(0).build()
            // Stored on the SDK singleton under the key "title", so a later call registers under
            // the same key again.
            instance.addRegisterViewConfig("title", tplConifg)

            val view = MoreLoginView(this).apply {
                val bottomLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = ScreenUtils.dpToPx(70F)
                }
                layoutParams = bottomLayoutParams
                onMoreLoginItemClick = moreLoginItemListener
                // One-click is left out here because this row is already shown on the one-click
                // page. 14 is SMS, password and WeChat; 6 is SMS and password.
                supportLogin = if (wxLoginFactory?.isAvailable() == true) {
                    14
                } else {
                    6
                }
            }
            val viewConifg = AuthRegisterViewConfig.Builder().setView(view).setRootViewId(0).build()
            instance.addRegisterViewConfig("moreLogin", viewConifg)

            instance.eAccountLogin(tvThemeConifg, object : GyCallBack {
                override fun onFailed(response: GYResponse?) {
                    // On failure the page closes and the failure is only logged, with no message
                    // to the user.
                    GYManager.getInstance().finishAuthActivity()
                    AppUtils.log("getui", "eAccountLogin onFailed: $response")
                }

                override fun onSuccess(response: GYResponse?) {
                    AppUtils.log("getui", "eAccountLogin success: $response")
                    val msg = response?.msg
                    // A missing response or message closes the page without trying to log in.
                    if (response == null || msg == null) {
                        GYManager.getInstance().finishAuthActivity()
                        return
                    }
                    // The !! throws if the parse yields null.
                    val loginVO = JsonUtils.fromJson(msg, OneClickLoginVO::class.java)!!
                    // The first lambda handles a failed server login and shows a toast. The
                    // trailing lambda handles success.
                    viewModel.oneClickLogin(loginVO.data.token, response.gyuid, {
                        AppUtils.showToast(R.drawable.toast_warnning, "一键登录失败, 请用其他方式登录")
                        GYManager.getInstance().finishAuthActivity()
                    }) {
                        GYManager.getInstance().finishAuthActivity()
                        val userInfo = it.userInfo
                        // A user without a nickname goes to the nickname screen whatever the step
                        // is. Otherwise only step 0 launches the main screen. This activity
                        // finishes on every success path.
                        if (userInfo != null && !userInfo.isNickNameSet) {
                            SetNickNameActivity.start(this@AccountActivity)
                        } else if (viewModel.step == 0) {
                            MainActivity.launch(this@AccountActivity)
                        }
                        finish()
                    }
                }
            })
        } else {
            GYManager.getInstance().ePreLogin(3000, OneClickLoginCallback(this))
        }
    }

}
