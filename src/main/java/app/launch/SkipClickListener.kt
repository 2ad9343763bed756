/*
 * Leaves the welcome screen at once when skip is clicked.
 */
package app.launch

import android.view.View
import com.renterio.study.module.welcome.WelcomeActivity

internal class SkipClickListener(private val activity: WelcomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.navigateAway()
    }
}
