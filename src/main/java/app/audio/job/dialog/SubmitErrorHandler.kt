/*
 * On a submit failure, shows the message or a default text as a toast and hides loading, leaving
 * the activity open.
 */
package app.audio.job.dialog

import com.renterio.study.module.learning.audio.AudioJobActivity
import app.res.AppUtils

/**
 * 提交作业异常，关闭加载框
 */
class SubmitErrorHandler(private val activity: AudioJobActivity) :
    Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        AppUtils.showToast(
            -1,
            msg ?: "提交作业失败"
        )
        activity.hideLoading()
    }
}
