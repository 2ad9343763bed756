package unnamed

import android.view.View
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import app.mycenter.MoreSettingLoadAction
import app.res.AppUtils
import com.renterio.study.module.account.CheckSmsActivity
import com.renterio.study.module.mycenter.MoreSettingActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import wechat.api.WeChatLogin

/**
 * A settings row's click (the class was missing; written from MoreSettingActivity): kind 0 changes the
 * password (1001) or sets one (1002) after the phone check; kind 1 unbinds WeChat after a confirmation
 * when bound, else asks WeChat for an authorization code (it comes back as a sticky LabelHolder).
 */
class MoreSettingItemClickListener(private val kind: Int, private val activity: MoreSettingActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val userInfo = AppStore.getUserInfo() ?: return
        when (kind) {
            0 -> CheckSmsActivity.launch(activity, if (userInfo.isPasswordSet) 1001 else 1002, userInfo.phoneNumber)
            1 -> if (!userInfo.openid.isNullOrEmpty()) {
                AlertDialogBuilder.newInstance(null, "确定解除微信绑定？", "解除绑定", MoreSettingLoadAction(activity))
                    .show(activity.supportFragmentManager, "MoreSettingActivity")
            } else if (activity.wxApi.isWXAppInstalled) {
                activity.wxApi.registerApp("YOUR_WECHAT_APP_ID")
                activity.wxApi.sendReq(SendAuth.Req().apply {
                    scope = "snsapi_userinfo"
                    state = WeChatLogin.newState()
                })
            } else {
                AppUtils.showToast(-1, "未安装微信客户端")
            }
        }
    }
}
