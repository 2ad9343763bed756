package app.course.browse

import k.k.a.b.e.i
import k.k.a.b.k.c

internal class LoadMoreListener(private val termFragment: CourseListFragment) : c {
    override fun a(refreshLayout: i) {
        // Passes true, which asks the fragment for the next page.
        termFragment.loadData(true)
    }
}
