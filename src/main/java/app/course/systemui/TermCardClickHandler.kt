/*
 * Opens the H5 detail page of a clicked term card; the view and position are ignored, and items
 * whose data is not a TermCardDTO do nothing.
 */
package app.course.systemui

import app.webview.share.H5Navigator
import android.view.View
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.module.course.ui.SystemCourseActivity
import com.renterio.study.webview.H5Activity
import app.base.ListItem

class TermCardClickHandler(private val activity: SystemCourseActivity): (View, Int, ListItem) -> Unit {
    override fun invoke(p1: View, p2: Int, item: ListItem) {
        val data = item.data
        if (data is TermCardDTO) {
            val url = data.id.toString()
            // An id of 42 gives h5Base followed by /course/detail/42.
            val s = H5Navigator.h5Base +
                     "/course/detail/%s".format(url)
            H5Activity.start(activity, s, null, 0)
        }
    }
}
