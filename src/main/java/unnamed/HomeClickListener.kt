/*
 * Click handler that opens a screen from the HomeFragment's context, the screen picked by kind.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.course.browse.HomeFragment
import com.renterio.study.module.mycenter.CustomerServiceActivity
import com.renterio.study.module.search.SearchActivity

/**
 * The home header's buttons: kind 0 (the consult icon) opens customer service, kind 1 (the search box)
 * opens the course search.
 */
class HomeClickListener(private val kind: Int, private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A fragment with no context, such as one not yet attached, makes the click do nothing.
        val context = fragment.context ?: return
        when (kind) {
            // Every kind other than 0, not just 1, falls through to the search screen.
            0 -> CustomerServiceActivity.start(context)
            else -> context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
