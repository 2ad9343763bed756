/*
 * Stand-in for SmartRefreshLayout 1.x's footer.ClassicsFooter (library not served): arrow or progress and a title,
 * shown by the stand-in SmartRefreshLayout at its bottom while loading more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Unlike the library's footer, this stub shows no release-to-load title while dragging.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        showState("上拉加载更多", 180, false);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        showState("正在加载...", 0, true);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return showFinished(success ? "加载完成" : "加载失败");
    }
}
