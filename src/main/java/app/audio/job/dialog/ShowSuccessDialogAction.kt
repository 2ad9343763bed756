/*
 * After a successful submit, hides loading and shows a one-button confirmation dialog whose
 * confirm button closes the activity.
 */
package app.audio.job.dialog

import android.graphics.Color
import app.dialog.AlertDialogBuilder
import com.renterio.study.module.learning.audio.AudioJobActivity

class ShowSuccessDialogAction(private val activity: AudioJobActivity) :
    Function0<Unit> {
    override fun invoke(
    ) {
        activity.hideLoading()
        val dialog = AlertDialogBuilder()
        dialog.title = "作业已提交成功"
        val positiveColor = Color.parseColor("#025DFE")
        dialog.positiveText = "确定"
        dialog.negativeText = null
        dialog.confirmColor = positiveColor
        // The lambda finishes the activity and returns true to the builder's confirm listener.
        dialog.confirmListener = { FinishActivityAction(activity)(); true }
        dialog.show(activity.supportFragmentManager, "showSuccessDialog")
    }
}
