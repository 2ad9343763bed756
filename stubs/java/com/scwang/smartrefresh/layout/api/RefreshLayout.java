/* Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (library not served): the layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

/**
 * Only two of the library's many methods.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
