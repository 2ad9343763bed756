/*
 * Refreshes the activity's question view each time the dialog it is attached to is dismissed.
 */
package app.audio.job.dialog

import android.content.DialogInterface
import com.renterio.study.module.learning.audio.AudioJobActivity

class AudioJobDismissListener(private val activity: AudioJobActivity) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.updateQuestionView()
    }
}
