/*
 * Re-requests the activity's paper and returns true, marking the event handled.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenReadyActivity

class ReloadPageAction(private val activity: DrameRenReadyActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.requestPaper()
        return true
    }
}
