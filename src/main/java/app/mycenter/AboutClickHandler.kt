/*
 * Click handler that opens the about screen from the fragment's context and reports the click
 * through trackClick.
 */
package app.mycenter

import android.content.Context
import android.content.Intent
import android.view.View
import com.renterio.study.module.mycenter.AboutActivity

internal class AboutClickHandler(
    private val fragment: MyCenterFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val context: Context? = fragment.context
        // A detached fragment has a null context, so no screen opens, yet the click is still
        // tracked.
        context?.startActivity(Intent(context, AboutActivity::class.java))
        fragment.trackClick("关于")
    }
}
