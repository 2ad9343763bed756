/*
 * Avatar upload failure handler: the text it receives is ignored, and after loading is hidden the
 * user always gets the same fixed warning toast.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyInfoActivity
import com.pijiang.edu.R
import app.res.AppUtils

/**
 * Failure callback for the avatar upload. It hides the loading state and shows an error toast.
 */
class AvatarUploadFailureCallback(val activity: MyInfoActivity) : (String?)->Unit {
  override fun invoke(returnValue: String?) {
    activity.hideLoading()
    AppUtils.showToast(R.drawable.toast_warnning, "头像设置失败！")
  }
}
