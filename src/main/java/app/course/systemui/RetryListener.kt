package app.course.systemui

import com.renterio.study.module.course.ui.SystemCourseActivity
import k.k.a.b.e.i
import k.k.a.b.k.c

class RetryListener(private val activity: SystemCourseActivity): c {
    override fun a(refreshLayout: i) {
        // Pull-to-refresh refetches the whole course list; the refresh spinner is stopped by the
        // list observer, not here.
        activity.viewModel.getSystemCourse()
    }
}
