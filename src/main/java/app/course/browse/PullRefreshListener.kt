/*
 * Turns a load-more gesture into a call to loadData(false) on the given CourseListFragment.
 */
package app.course.browse

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

internal class PullRefreshListener(private val termFragment: CourseListFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        termFragment.loadData(false)
    }
}
