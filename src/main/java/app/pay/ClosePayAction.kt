/*
 * Action that finishes the pay activity; it serves as a dialog button callback.
 */
package app.pay

import com.renterio.study.module.pay.PayActivity

class ClosePayAction(
    val activity: PayActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
