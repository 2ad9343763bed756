package app.course.browse

import k.k.a.b.e.i
import k.k.a.b.k.b

internal class PullRefreshListener(private val termFragment: CourseListFragment) : b {
    override fun a(refreshLayout: i) {
        // Passes false, which asks the fragment to reload from the start.
        termFragment.loadData(false)
    }
}
