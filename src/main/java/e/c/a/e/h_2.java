package e.c.a.e;

import android.content.res.Resources;

/** Size conversions for the player views. */
public final class h_2 {
    private h_2() {}

    /** A size in pixels as scaled pixels (what TextView.setTextSize(float) takes). */
    public static float f(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
