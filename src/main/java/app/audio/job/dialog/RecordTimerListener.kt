/*
 * Drives the record dialog from player callbacks: it shows the time remaining and moves the dialog
 * to stage 2 when playback finishes.
 */
package app.audio.job.dialog

import app.audio.play.AudioPlayer
import app.res.AppUtils

class RecordTimerListener(private val helper: AudioJobDialog) :
    AudioPlayer.PlayerListener() {
    override fun onProgress(
        url: String?,
        currentDuration: Int,
        duration: Int
    ) {
        // Integer division gives whole seconds left, so 65500 left gives 65.
        val l = ((duration - currentDuration) / 1000).toLong()
        helper.binding?.dialogRecordTime?.setText(
            AppUtils.formatDuration(
                l
            )
        )
    }

    override fun onFinished(url: String?) {
        helper.stage = 2
        helper.updateStageUi()
    }
}
