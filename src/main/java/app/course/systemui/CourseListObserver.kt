/*
 * Pushes a new course list into the system course screen and rebuilds its tabs, one per entry of
 * selectedCourses, in the same order as the list's headers.
 */
package app.course.systemui

import android.view.View
import app.base.ListItem
import com.renterio.study.module.course.ui.SystemCourseActivity
import androidx.lifecycle.Observer

class CourseListObserver<T>(private val activity: SystemCourseActivity): Observer<T> {
    override fun onChanged(items: T) {
        val its = items as List<ListItem>?
        activity.binding.refreshLayout.finishRefresh()
        // A null or empty list leaves the existing rows and state view as they were.
        if (!its.isNullOrEmpty()){
            activity.binding.stateView.visibility = View.GONE
            activity.adapter.currentList = its.toList()
            activity.adapter.notifyDataSetChanged()
        }

        activity.binding.tabLayout.removeAllTabs()

        activity.viewModel.selectedCourses.forEach {
            val tab = activity.binding.tabLayout.newTab()
            tab.setText(it.moduleName)
            activity.binding.tabLayout.addTab(tab)
        }

    }
}
