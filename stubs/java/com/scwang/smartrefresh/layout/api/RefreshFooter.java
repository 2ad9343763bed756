/* Stand-in for SmartRefreshLayout 1.x's api.RefreshFooter (library not served). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
