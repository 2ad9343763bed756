/*
 * Reloads the home page through the host fragment's loadHome each time the user pulls to refresh.
 */
package app.course.browse

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CourseRefreshListener(private val host: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        host.loadHome()
    }
}
