/*
 * On a load failure, hides loading, shows the message or a default text as a toast, then closes
 * the activity.
 */
package app.audio.job.dialog

import com.renterio.study.module.learning.audio.AudioJobActivity
import app.res.AppUtils

class AudioJobErrorHandler(private val activity: AudioJobActivity) :
    Function1<String?, Unit> {
    override fun invoke(message: String?) {
        activity.hideLoading()
        AppUtils.showToast(-1, message ?: "获取音频作业失败")
        activity.finish()
    }
}
