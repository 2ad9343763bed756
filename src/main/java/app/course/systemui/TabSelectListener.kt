/*
 * Scrolls the course list to the header of the tapped tab, unless the selection came from
 * CourseScrollListener, which marks it with isRefreshing.
 */
package app.course.systemui

import app.base.ListItem
import com.renterio.study.module.course.ui.SystemCourseActivity
import com.google.android.material.tabs.TabLayout

class TabSelectListener(private val activity: SystemCourseActivity): TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (!activity.isRefreshing){
            // A null tab counts as position 0; a position past selectedCourses yields no name, and
            // nothing scrolls.
            val tabName = activity.viewModel.selectedCourses.getOrNull(tab?.position ?: 0)?.moduleName
            tabName?.let {
                val size = activity.adapter.currentList.size
                for (i in 0 until size) {
                    val item = activity.adapter.currentList[i]
                    if (item.type == ListItem.ItemType.Kind.header && item.data.toString() == it) {
                        activity.courseName = tabName
                        activity.selectedTab = i
                        // Offset 0 puts the header at the top of the list.
                        activity.linearLayoutManager.scrollToPositionWithOffset(i, 0)
                        break
                    }
                }

            }
        }

        // Cleared on every selection, so the flag suppresses just one selection.
        activity.isRefreshing = false
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
