/*
 * Shows an error state on the category screen when loading fails. Its retry asks the view model
 * for the same category again and passes a new binder, so a repeated failure shows the error state
 * again.
 */
package app.course.browse

import app.error.ApiException
import app.res.AppUtils
import com.renterio.study.module.course.CourseCategoryActivity

class StateViewBinder(
        private val activity: CourseCategoryActivity,
        private val categoryId: Long
): (ApiException) -> Unit {
    override fun invoke(ex: ApiException) {
        AppUtils.showErrorState(activity.binding.stateView, ex) {
            activity.viewModel.getCategory(
                    categoryId,
                    StateViewBinder(activity, categoryId),
                    false
            )
        }
    }
}
