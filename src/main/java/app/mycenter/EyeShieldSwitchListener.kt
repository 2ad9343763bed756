/*
 * Switch handler for eye-shield mode. A changed state is stored on the application, saved under
 * "key_eyeshield" and posted as a BooleanHolder event; every toggle is tracked.
 */
package app.mycenter

import android.view.View
import app.util2.EventBus
import app.data.dao.AppKeyValueUtils
import app.model.holder.BooleanHolder
import com.renterio.study.app.K12Application

internal class EyeShieldSwitchListener(
    private val fragment: MyCenterFragment,
) : (View, Boolean) -> Unit {
    override fun invoke(v: View, isChecked: Boolean) {
        val app = K12Application.getInstance2()
        // Skips the write and the event when the switch already matches the application flag.
        if (isChecked != app.isEyeshieldEnabled) {
            app.isEyeshieldEnabled = isChecked
            // remember user choice
            AppKeyValueUtils.saveValue("key_eyeshield", isChecked)
            EventBus.post(BooleanHolder(isChecked))
        }
        fragment.trackClick("护眼模式")
    }
}
