/*
 * Settings screen that wires setting rows to click handlers, keeps the shown user info current and
 * completes WeChat account binding. onCreate observes shared user info, attaches listeners and
 * registers for events, and onResume re-reads user info and cache size. The WeChat authorization
 * code arrives as a sticky LabelHolder event on the main thread and is removed, then sent to the
 * server with locally built callbacks.
 */
package com.renterio.study.module.mycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.renterio.study.app.K12Application
import com.renterio.study.databinding.ActivityMoreSettingBinding
import com.pijiang.edu.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.res.AppUtils
import app.dialog.AlertDialogBuilder
import app.util2.EventBus
import app.base.BaseActivity
import app.bootstrap.AppStore
import app.model.holder.LabelHolder
import app.mycenter.ClearCacheClickHandler
import app.mycenter.ErrorForwardConsumer
import app.mycenter.LogOffClickListener
import app.mycenter.LogoutClickListener
import app.mycenter.MoreSettingObserver
import app.mycenter.NoopViewClickHandler
import app.mycenter.ObjectCallbackConsumer
import app.mycenter.UserInfoViewModel
import app.error.ApiException
import app.error.ServerApi
import app.util.CacheUtil
import app.util.flowableSubscribeBy

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.MoreSettingItemClickListener

class MoreSettingActivity : BaseActivity<UserInfoViewModel, ActivityMoreSettingBinding>() {

    //微信api对象
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(K12Application.getInstance(), "YOUR_WECHAT_APP_ID", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // User info changes reach MoreSettingObserver through AppStore's shared LiveData, tied to
        // this activity's lifecycle.
        AppStore.userInfoLiveData.observe(this, MoreSettingObserver(this))

        binding.modifyMobile.onItemClickListener = NoopViewClickHandler
        // The password and WeChat rows share MoreSettingItemClickListener and differ only by its
        // first argument, 0 or 1.
        binding.modifyPwd.onItemClickListener = MoreSettingItemClickListener(0, this)
        binding.bingdingWx.onItemClickListener = MoreSettingItemClickListener(1, this)
        // WeChat binding is hidden outside the com.pijiang.edu package
        if ("com.pijiang.edu" != "com.pijiang.edu") {
            binding.bingdingWx.visibility = View.GONE
        }
        binding.myClearcache.onItemClickListener = ClearCacheClickHandler(this)
        binding.tvExit.setOnClickListener(LogoutClickListener(this))
        // Visibility is decided once here from the login state and is not re-checked later in this
        // class.
        binding.tvCloseAccount.visibility = if (AppStore.isLoggedIn()) View.VISIBLE else View.GONE
        binding.tvCloseAccount.setOnClickListener(LogOffClickListener(this))
        // The WeChat authorization code comes back as a sticky event.
        EventBus.register(this)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so profile and cache size are re-read each time.
        viewModel.loadUserInfo()
        binding.myClearcache.setSubtext(CacheUtil.getInstance().getCacheSize())
    }


    override val layoutId: Int = R.layout.activity_more_setting


    override fun getTitleText(): String {
        return "设置"
    }


    /* 微信授权 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onWeChatAuthorizationEvent(response: LabelHolder) {
        // Removing the sticky event first stops the same code being redelivered on a later
        // registration and sent twice.
        EventBus.removeSticky(response)
        val authorizationCode = response.label
        // A null or empty code is dropped with no request and no message.
        if (!authorizationCode.isNullOrEmpty()) {

            // On success a toast confirms the binding and user info is reloaded so the observer
            // shows the new state.
            fun tip(): () -> Unit = {
                AppUtils.showToast(R.drawable.toast_success, "绑定成功！")
                viewModel.loadUserInfo()
            }

            // 100110 and 100112 open the same already-bound dialog, and every other code shows a
            // failure toast.
            fun err(): (ApiException) -> Unit = { ex: ApiException ->
                when (ex.code) {
                    100110 -> AlertDialogBuilder.newInstance(true, "该微信已绑定其它账号\n不能重复绑定",
                            "您可将该微信从原账号解绑后再绑定当前账号",
                            null, "知道了").show(supportFragmentManager, "MoreSettingActivity")
                    100112 -> AlertDialogBuilder.newInstance(true, "该微信已绑定其它账号\n不能重复绑定",
                            "您可将该微信从原账号解绑后再绑定当前账号",
                            null, "知道了").show(supportFragmentManager, "MoreSettingActivity")
                    else -> AppUtils.showToast(R.drawable.toast_warnning, "绑定失败！")
                }
            }

            // The error callback goes in ErrorForwardConsumer and the success callback in
            // ObjectCallbackConsumer as onNext.
            ServerApi.instance.bindWeixinCode(authorizationCode)
                    .flowableSubscribeBy(ErrorForwardConsumer(err()),
                            onNext = ObjectCallbackConsumer(tip()))
        }
    }

    override fun onDestroy() {
        // Balances the register call in onCreate so no events reach a destroyed activity.
        EventBus.unregister(this)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_ZERO = 0

        // Opens the screen from its My-tab entry.
        fun startSelf(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, MoreSettingActivity::class.java))
        }
    }

}
