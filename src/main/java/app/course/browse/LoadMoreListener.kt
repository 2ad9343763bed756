/*
 * Turns a pull-to-refresh gesture into a call to loadData(true) on the given CourseListFragment.
 */
package app.course.browse

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class LoadMoreListener(private val termFragment: CourseListFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        termFragment.loadData(true)
    }
}
