/*
 * Clicking submit opens a non-cancelable confirmation dialog. Confirming toggles the loading state
 * and uploads the cached dots. SaveDraftOnResult then saves the paper's pages and passes its
 * result code to SubmitResultHandler.
 */
package app.drameren.callback

import android.view.View
import app.dialog.AlertDialogBuilder
import app.drameren.DrameRenStatObserver
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity

class SubmitWorkClickListener(private val activity: DrameRenReadyActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = AlertDialogBuilder(null)
        dialog.cancelable = false
        dialog.message = "确定已完成所有作业后再提交作业"
        dialog.positiveText = "确定提交"
        dialog.positiveAction = {
            activity.toggleLoading(false)
            DrameRenStatObserver.instance.uploadCachedDots(
                SaveDraftOnResult(
                    activity.viewModel.paperImages,
                    SubmitResultHandler(activity)
                )
            )
            true
        }
        dialog.positiveTextColor = 0
        dialog.negativeText = "检查一下"
        dialog.negativeAction = null
        dialog.negativeTextColor = 0
        // The tag names this dialog in the activity's fragment manager.
        dialog.show(activity.supportFragmentManager, "submitWork")
    }
}
