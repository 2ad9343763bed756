/*
 * On successful environment setup, posts the countdown start to the view; on failure, shows a
 * warning toast and starts nothing.
 */
package app.live.question

import app.res.AppUtils
import com.pijiang.edu.R

internal class EnvInitCallback(val audioView: AudioQuestionView) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            audioView.post(StartCountdownTask(this))
        } else {
            AppUtils.showToast(R.drawable.toast_warnning,"初始化智聆环境失败")
        }
    }
}
