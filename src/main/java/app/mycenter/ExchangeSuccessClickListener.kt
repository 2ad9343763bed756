/*
 * Click listener on the exchange result screen that opens the learning detail for the activity's
 * termId, converted to Long, then finishes.
 */
package app.mycenter

import android.view.View
import com.renterio.study.module.learning.ui.LearningDetailActivity
import com.renterio.study.module.mycenter.ExchangeSuccessActivity

internal class ExchangeSuccessClickListener(
    private val activity: ExchangeSuccessActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        LearningDetailActivity.start(activity, activity.termId.toLong())
        activity.finish()
    }
}
