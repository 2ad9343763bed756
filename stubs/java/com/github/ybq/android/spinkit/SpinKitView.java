/*
 * Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served by the registry): an
 * indeterminate ProgressBar, which is what the app shows, hides and looks up it as.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // Style and color attributes are ignored; the library reads both.
        super(context, attrs);
        setIndeterminate(true);
    }
}
