/* Stand-in for SmartRefreshLayout 1.x's api.RefreshInternal (library not served): what headers and footers share. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * This stub lacks the library's drag, release and state-change callbacks.
 */
public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    /** Refreshing or loading has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading has ended; returns how long, in ms, the finished state stays on screen. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
