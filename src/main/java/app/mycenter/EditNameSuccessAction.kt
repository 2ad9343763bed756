package app.mycenter

import com.renterio.study.module.mycenter.MyInfoEditNameActivity
import app.res.AppUtils
import com.pijiang.edu.R

/**
 * Success action for editing user name.
 * Shows a toast notification and finishes the editing activity.
 */
class EditNameSuccessAction(val activity: MyInfoEditNameActivity) : () -> Unit {

    override fun invoke() {
        AppUtils.showToast(
            iconRes = R.drawable.toast_success,
            message = "设置成功！"
        )
        // Finishes only after the toast is requested, so the message outlives the closed screen.
        activity.finish()
    }
}
