/*
 * Restyles tabs as the selection moves. The selected tab gets a visible indicator and 18 bold
 * text, and the tab being left gets a hidden indicator and 16 normal text. It relies on each tab's
 * custom view holding tv_tab and view_indicator, as CategoryObserver builds them.
 */
package app.course.browse

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.pijiang.edu.R

class CategoryTabListener(private val host: CategoryObserver<*>) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // nothing
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabView = tab.customView?.findViewById<TextView>(R.id.tv_tab)
        val indicator = tab.customView?.findViewById<View>(R.id.view_indicator)
        indicator?.visibility = View.INVISIBLE
        // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, and setTextSize(float) reads
        // it as scaled pixels, so the text becomes 16sp.
        tabView?.findViewById<TextView>(R.id.tv_tab)?.setTextSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16f, host.activity.resources.displayMetrics)
        )
        tabView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabView = tab.customView?.findViewById<TextView>(R.id.tv_tab)
        val indicator = tab.customView?.findViewById<View>(R.id.view_indicator)
        indicator?.visibility = View.VISIBLE
        // As above, the 18 passes through unchanged and is applied as 18sp.
        tabView?.setTextSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18f, host.activity.resources.displayMetrics)
        )
        tabView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
