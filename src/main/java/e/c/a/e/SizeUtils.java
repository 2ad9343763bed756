/*
 * Uses the system display metrics; for example, 42 px at a scaledDensity of 3.0 gives 14 sp.
 */
package e.c.a.e;

import android.content.res.Resources;

/** Size conversions for the player views. */
public final class SizeUtils {
    private SizeUtils() {}

    /** A size in pixels as scaled pixels (what TextView.setTextSize(float) takes). */
    public static float px2sp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
