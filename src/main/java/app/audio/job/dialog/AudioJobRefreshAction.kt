/*
 * Callback that only hides the activity's loading indicator and refreshes nothing else.
 */
package app.audio.job.dialog

import com.renterio.study.module.learning.audio.AudioJobActivity

class AudioJobRefreshAction(private val activity: AudioJobActivity) :
    Function0<Unit> {
    override fun invoke(
    ) {
        activity.hideLoading()
    }
}
