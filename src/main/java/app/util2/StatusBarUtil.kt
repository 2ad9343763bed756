/*
 * Builds a colored view as tall as the status bar, with blendColor darkening the color, and makes
 * the activity's content root fit the system windows.
 */
package app.util2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renterio.study.R

/** The status bar helpers of the live screen's translucent-status-bar path (EMUI 3.1). */
object StatusBarUtil {
    /** The color with black laid over it at the given alpha (0 keeps the color). */
    @JvmStatic
    fun blendColor(color: Int, alpha: Int): Int {
        if (alpha == 0) return color
        // alpha 51 keeps 0.8 of each channel, so a red of 200 becomes 200 × 0.8 + 0.5 = 160.5,
        // truncated to 160.
        val keep = 1 - alpha / 255f
        val r = ((color shr 16 and 0xff) * keep + 0.5f).toInt()
        val g = ((color shr 8 and 0xff) * keep + 0.5f).toInt()
        val b = ((color and 0xff) * keep + 0.5f).toInt()
        // The result is always fully opaque, and the input color's own alpha is dropped.
        return 0xff shl 24 or (r shl 16) or (g shl 8) or b
    }

    /** A view as tall as the status bar, in the blended color, to stand under a translucent status bar. */
    @JvmStatic
    fun createFakeStatusBar(activity: Activity, color: Int, alpha: Int): View = View(activity).apply {
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // The height is 0 when the platform dimen is not found. The params are LinearLayout ones,
        // for a LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (id > 0) res.getDimensionPixelSize(id) else 0)
        setBackgroundColor(blendColor(color, alpha))
        // The fixed id lets the view be found again with findViewById.
        this.id = R.id.statusbarutil_fake_status_bar_view
    }

    /** Lets the content view leave room for the system bars. */
    @JvmStatic
    fun fitSystemWindows(activity: Activity) {
        // Returns without change when the content has no child or its first child is not a
        // ViewGroup.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup) ?: return
        root.fitsSystemWindows = true
        root.clipToPadding = true
    }
}
