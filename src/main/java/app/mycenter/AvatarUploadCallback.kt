/*
 * Receives a URI string, which it ignores, then refreshes the activity's avatar and shows a
 * success toast.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyInfoActivity
import app.res.AppUtils
import com.pijiang.edu.R

internal class AvatarUploadCallback(
    private val activity: MyInfoActivity,
) : (String) -> Unit {
    override fun invoke(uri: String) {
        activity.refreshAvatar()
        AppUtils.showToast(R.drawable.toast_success, "头像设置成功！")
    }
}
