/*
 * Stand-in for SmartRefreshHeader 1.x's MaterialHeader (com.scwang.smartrefresh:SmartRefreshHeader, not served).
 * The material header is a round spinner; the stand-in SmartRefreshLayout draws that spinner itself (androidx
 * SwipeRefreshLayout), colored by the layout's primary colors, so this header adds no view of its own.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
