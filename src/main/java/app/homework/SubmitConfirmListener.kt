/*
 * Calls the activity's submitOrConfirm on each confirm and always returns true.
 */
package app.homework

import com.renterio.study.module.learning.ui.HandHomeWorkActivity

/** The submit confirmation's confirm button: hands the photos in and closes the dialog. */
class SubmitConfirmListener(private val activity: HandHomeWorkActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.submitOrConfirm()
        return true
    }
}
