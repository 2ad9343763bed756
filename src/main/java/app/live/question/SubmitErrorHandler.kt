/*
 * On a submit error, shows the exception message as a toast, then reports failure through the
 * task's callback.
 */
package app.live.question

import app.res.AppUtils
import com.pijiang.edu.R

internal class SubmitErrorHandler(private val submitTask: SubmitTask) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        AppUtils.showToast(R.drawable.toast_warnning, e.message)
        submitTask.callback(false)
    }
}
