/*
 * Top-level extension and plain functions that forward to AppUtils, so callers get the image,
 * state-view, visibility, course-title and toast helpers as calls on a view or with no receiver.
 * Each one only picks the AppUtils overload and passes its arguments on, and none holds state.
 * setTitleWithLabel and setTitleWithTag reach the same AppUtils.setCourseTitle, with
 * isChooseCourse and isProbation landing in the same argument.
 */
package app.res

import android.widget.ImageView
import app.error.ApiException
import com.renterio.android_framework.widget.CommonStateView

// The top-level forms of AppUtils' view helpers that callers import from app.res.

/** [AppUtils.loadImage] on this view: rounded corners of [radius] px when given, [placeholder] while loading. */
fun ImageView.loadImage(url: String?, radius: Int = 0, placeholder: Int = 0) =
    if (radius > 0) AppUtils.loadImage(this, url, radius, placeholder) else AppUtils.loadImage(this, url, placeholder)

/** [AppUtils.showErrorState] on this state view; its retry button runs [onRetry]. */
fun CommonStateView.showError(e: ApiException, onRetry: (() -> Unit)?) = AppUtils.showErrorState(this, e, onRetry)

/** Gone when [hidden], else visible. */
fun android.view.View.hide(hidden: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
    visibility = if (hidden) android.view.View.GONE else android.view.View.VISIBLE
}

/** [AppUtils.setCourseTitle] on this view. */
fun android.widget.TextView.setTitleWithLabel(text: String?, cardLabel: String?, isFree: Boolean = false, isChooseCourse: Boolean = false) =
    AppUtils.setCourseTitle(this, text, cardLabel, isFree, isChooseCourse)

/** [AppUtils.setCourseTitle] on this view. */
fun android.widget.TextView.setTitleWithTag(text: String?, tag: String?, isFree: Boolean = false, isProbation: Boolean = false) =
    AppUtils.setCourseTitle(this, text, tag, isFree, isProbation)

/** [AppUtils.showToast] as a top-level call. */
fun showToast(iconRes: Int, message: String?) = AppUtils.showToast(iconRes, message)
