package app.mycenter

import android.view.View
import com.renterio.study.module.mycenter.MoreSettingActivity
import app.dialog.AlertDialogBuilder

/**
 * Handles the "Clear Cache" click in [MoreSettingActivity].
 * Shows a confirmation dialog and delegates to [ClearCacheTask] on action.
 */
class ClearCacheClickHandler(val activity: MoreSettingActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        // The clear action is bound to the cancel-side button, which is labelled "清除缓存"; the
        // dialog's other button only dismisses.
        AlertDialogBuilder.newInstance(
            title = null,
            msg = "确定清除缓存？",
            cancel = "清除缓存",
            listenerCancel = ClearCacheTask(this)
        ).show(activity.supportFragmentManager, "MoreSettingActivity")
    }
}
