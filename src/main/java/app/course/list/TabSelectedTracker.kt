/*
 * Tab listener that, for tab positions 0 and 1, builds a map of the user's id and the formatted
 * click time; other positions, reselection and unselection do nothing.
 */
package app.course.list

import app.bootstrap.AppStore
import app.res.AppUtils
import com.google.android.material.tabs.TabLayout

class TabSelectedTracker : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab gives a null position, which falls through to the empty else branch.
        when (tab?.position) {
            0 -> {
                // Click parameters are built but not sent anywhere
                val params = HashMap<String, Any>()
                // Missing user info or a missing id falls back to 0L, so the map always holds a
                // userId.
                params["userId"] = AppStore.getUserInfo()?.userId ?: 0L
                val currentTimeMillis = System.currentTimeMillis()
                params["clickTime"] = AppUtils.formatDateTime(currentTimeMillis)
            }
            // Builds the same map as position 0.
            1 -> {
                val params = HashMap<String, Any>()
                params["userId"] = AppStore.getUserInfo()?.userId ?: 0L
                val currentTimeMillis = System.currentTimeMillis()
                params["clickTime"] = AppUtils.formatDateTime(currentTimeMillis)
            }
            else -> {
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
