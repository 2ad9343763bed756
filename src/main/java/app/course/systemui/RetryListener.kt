/*
 * Restarts the system course fetch on pull-to-refresh; CourseListObserver calls finishRefresh once
 * the resulting list is delivered.
 */
package app.course.systemui

import com.renterio.study.module.course.ui.SystemCourseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RetryListener(private val activity: SystemCourseActivity): OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.viewModel.getSystemCourse()
    }
}
