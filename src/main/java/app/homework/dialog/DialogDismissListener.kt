/*
 * Cleans up when the homework dialog closes: drops its audio and download listeners, stops any
 * current audio and cancels a running download.
 */
package app.homework.dialog

import android.content.DialogInterface
import app.audio.play.AudioLearning
import app.courseware.download.CoursewareDownloader
import app.res.AppUtils

class DialogDismissListener(val dialog: HomeworkDialog): DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        AudioLearning.removeListener(dialog.dataListener)
        // Removed before cancelling, so this dialog's own listener does not receive the onError
        // below.
        CoursewareDownloader.listeners.remove(dialog.coursewareListener)
        if (AudioLearning.getCurrentAudio() != null) {
            AudioLearning.player.stop()
        }
        if (CoursewareDownloader.isDownloading() && CoursewareDownloader.downloadState == 1) {
            // Set before disposing so that a success arriving after the cancel shows no share
            // dialog; the remaining listeners are told through onError.
            CoursewareDownloader.suppressResultDialog = true
            CoursewareDownloader.downloadState = 0
            CoursewareDownloader.downloader?.disposable?.dispose()
            for (l in CoursewareDownloader.listeners) l.onError(CoursewareDownloader.currentDto)
            AppUtils.showToast(-1, "下载已取消")
        }
    }
}
