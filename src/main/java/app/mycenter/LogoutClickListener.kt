/*
 * On click, shows a confirmation dialog whose message embeds app_name from the imported R class.
 * Its action button calls AppStore.logout and then finishes the activity.
 */
package app.mycenter

import android.view.View
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import com.renterio.study.module.mycenter.MoreSettingActivity
import com.g.gysdk.R

/**
 * Shows a confirmation dialog and triggers logout.
 */
class LogoutClickListener(val activity: MoreSettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // AppStore.logout is called before finish, and the dialog is shown under the tag
        // exist_remind.
        AlertDialogBuilder.newInstance(
            title = null,
            msg = "确认退出" + activity.getString(R.string.app_name) + "？",
            cancel = "确认退出",
            listenerCancel = {
                AppStore.logout()
                activity.finish()
                true
            }
        ).show(activity.supportFragmentManager, "exist_remind")
    }
}
