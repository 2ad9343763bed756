/* Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader (library not served): arrow or progress and a title. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Unlike the library's header, this stub has no last-update line and no release-to-refresh title.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        showState("下拉可以刷新", 0, false);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        showState("正在刷新...", 0, true);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return showFinished(success ? "刷新完成" : "刷新失败");
    }
}
