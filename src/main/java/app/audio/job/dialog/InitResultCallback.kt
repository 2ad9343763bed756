/*
 * Starts the record timer on the UI thread when initialisation succeeds; otherwise shows a warning
 * toast.
 */
package app.audio.job.dialog

import app.res.AppUtils
import com.pijiang.edu.R

class InitResultCallback(val dialog: AudioJobDialog): (Boolean)->Unit {
    override fun invoke(ok: Boolean) {
        if(ok) {
            dialog.activity.runOnUiThread(ChronometerStartTask(this))
        } else {
            AppUtils.showToast(R.drawable.toast_warnning, "初始化智聆环境失败")
        }
    }
}
