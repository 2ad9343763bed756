/*
 * Caches the screen size from the display metrics and converts dp to px with the system density.
 * The size is read on first use by the getters or at once by init, and both paths go through
 * initScreenSize.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import app.base3.App

/**
 * Screen size and dp to px conversions (the class was missing; its members are written from their callers).
 */
object ScreenUtils {
    /** The screen size in px, read from the app's display metrics on first use. */
    var screenWidth = 0
        @JvmName("screenWidth") get() {
            if (field == 0) initScreenSize(App.getContext())
            return field
        }
    var screenHeight = 0
        get() {
            if (field == 0) initScreenSize(App.getContext())
            return field
        }

    @JvmStatic
    fun init(context: Context) = initScreenSize(context)

    @JvmStatic
    fun initScreenSize(context: Context) {
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun intDpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** The height of the system navigation bar in px, 0 where the system has none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        // Looks up the platform's own dimen by name; an id of 0 means the name is not found.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

/** [ScreenUtils.dpToPx] as a top-level call. */
fun dpToPx(dp: Float): Int = ScreenUtils.dpToPx(dp)
