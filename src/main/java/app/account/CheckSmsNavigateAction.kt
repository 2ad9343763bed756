/*
 * Opens a new SMS check screen in mode 3 for the given phone, closes this one, and reports the
 * event handled.
 */
package app.account

import com.renterio.study.module.account.CheckSmsActivity

class CheckSmsNavigateAction(private val activity: CheckSmsActivity, private val phone: String) : () -> Boolean {
    override fun invoke(): Boolean {
        CheckSmsActivity.launch(activity, 3, phone)
        activity.finish()
        return true
    }
}
