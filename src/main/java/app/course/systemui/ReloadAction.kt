/*
 * Refetches the system course list through the view model when invoked.
 */
package app.course.systemui

import com.renterio.study.module.course.ui.SystemCourseActivity

class ReloadAction(private val activity: SystemCourseActivity): () -> Unit {
    override fun invoke() {
        activity.viewModel.getSystemCourse()
    }
}
