/*
 * Keeps the tab bar in step with manual scrolling of the course list. onScrolled records in the
 * activity the header nearest the top, as courseName and its list position selectedTab. When
 * scrolling stops, onScrollStateChanged selects the matching tab and sets isRefreshing so
 * TabSelectListener skips scrolling the list back.
 */
package app.course.systemui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ListItem
import app.calendar.live.CourseColumnHolder
import com.renterio.study.R
import com.renterio.study.module.course.ui.SystemCourseActivity

class CourseScrollListener(private val activity: SystemCourseActivity): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            val name = activity.courseName
            if (name != null) {
                // Tab i matches selectedCourses[i]; the loop has no break, so with duplicate names
                // the last match is selected.
                for ((i, value) in activity.viewModel.selectedCourses.withIndex()){
                    if (value.moduleName == name){
                        activity.isRefreshing = true
                        activity.binding.tabLayout.selectTab(activity.binding.tabLayout.getTabAt(i), true)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstView = activity.linearLayoutManager.findFirstVisibleItemPosition()
        when (val
        holder = recyclerView.findViewHolderForAdapterPosition(firstView)) {
            is CourseColumnHolder -> {
                // A header at the top gives the current course directly.
                activity.courseName = holder.itemView.findViewById<TextView>(R.id.column_name)?.text.toString().trim()
                activity.selectedTab = firstView
            }
            else -> {
                if (dy < 0){
                    // Scrolling up above the recorded header checks earlier positions and takes
                    // the first header found: with selectedTab 10 and firstView 7, it checks 6, 5
                    // and so on, and a header at 3 wins.
                    if (firstView < activity.selectedTab){
                        // walk back to the nearest column header above the first visible item
                        for (i in firstView - 1 downTo 0) {
                            val item = activity.adapter.currentList[i]
                            if (item.type == ListItem.ItemType.Kind.header) {
                                activity.courseName = item.data.toString()
                                activity.selectedTab = i
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
