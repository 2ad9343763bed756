/*
 * Refreshes the more-settings screen on each user info change, reading AppStore.userInfo rather
 * than the emitted value. It labels the password row by whether a password is set, shows a masked
 * phone number, and shows the nickname when an openid exists. The exit button is visible only
 * while logged in.
 */
package app.mycenter

import android.view.View
import androidx.lifecycle.Observer
import com.renterio.study.data.dto.UserInfoDTO
import com.renterio.study.databinding.ActivityMoreSettingBinding
import com.renterio.study.module.mycenter.MoreSettingActivity
import app.bootstrap.AppStore
import app.res.AppUtils

internal class MoreSettingObserver(
    private val activity: MoreSettingActivity,
) : Observer<UserInfoDTO?> {
    override fun onChanged(userInfoDTO: UserInfoDTO?) {
        val binding = activity.binding as ActivityMoreSettingBinding
        val userInfo = AppStore.userInfo
        if (userInfo != null) {
            binding.modifyPwd.setMaintext(
                if (userInfo.isPasswordSet) {
                    "修改密码"
                } else {
                    "设置密码"
                },
            )
            var phoneNumber: String? = userInfo.phoneNumber
            if (!AppUtils.isNullOrEmpty(phoneNumber)) {
                if (phoneNumber!!.length >= 7) {
                    // Keeps the first three and last four characters, e.g. 13812345678 becomes
                    // 138****5678; numbers shorter than seven characters stay unmasked.
                    phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length)
                }
            } else {
                // A null or empty number becomes a null subtext.
                phoneNumber = null
            }
            binding.modifyMobile.setSubtext(phoneNumber)

            if (!userInfo.openid.isNullOrEmpty()) {
                binding.bingdingWx.setSubtext(userInfo.nickName)
            } else {
                binding.bingdingWx.setSubtext("")
            }
        }
        if (AppStore.isLoggedIn()) {
            binding.tvExit.visibility = View.VISIBLE
        } else {
            binding.tvExit.visibility = View.GONE
        }
    }
}
