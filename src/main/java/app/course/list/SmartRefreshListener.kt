/*
 * Bridges a pull-to-refresh gesture on the list fragment's refresh layout to loadCourses for that
 * fragment.
 */
package app.course.list

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class SmartRefreshListener(outer: MyCourseListFragment) : OnRefreshListener {
  private val outer: MyCourseListFragment = outer

  override fun onRefresh(it: RefreshLayout) {
    loadCourses(outer)
  }
}
