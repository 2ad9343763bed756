/*
 * Routes a tap on a home-screen list item to the matching screen, with kind choosing which nested
 * adapter of the host the holder refers to. Navigation items open the category activity with the
 * item as an extra. Live and horizontal course items become a path that openH5 appends to the web
 * base before starting the H5 screen. Nothing opens while the host's context is null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import com.renterio.study.data.dto.LiveCourseDetailDTO
import com.renterio.study.data.dto.NavigationDTO
import com.renterio.study.module.course.CourseCategoryActivity
import com.renterio.study.webview.H5Activity
import app.webview.share.H5Navigator
import app.course.adapter.HomeMultipleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.jvm.internal.Ref

class CourseEntryClickListener(
    private val kind: Int,
    private val host: HomeMultipleAdapter,
    private val holder: Any,
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            // → NavAdapter
            0 -> {
                // For kind 0 and the else branch, holder must be a Ref.ObjectRef wrapping the
                // adapter, while kind 1 expects the adapter itself, so a mismatched holder throws
                // ClassCastException.
                val navAdapter = (holder as Ref.ObjectRef<*>).element as HomeMultipleAdapter.NavAdapter
                val item: NavigationDTO = navAdapter.data[position] as NavigationDTO
                val context = host.context
                if (context != null) {
                    val intent = Intent(context, CourseCategoryActivity::class.java)
                    intent.putExtra("category", item)
                    context.startActivity(intent)
                }
            }
            // → LiveCourseAdapter
            1 -> {
                val liveCourseAdapter = holder as HomeMultipleAdapter.LiveCourseAdapter
                val item: LiveCourseDetailDTO = liveCourseAdapter.data[position] as LiveCourseDetailDTO
                // An enrolled item always opens its lesson's live page, whatever freeStatus is. An
                // unenrolled item opens the live page only when it is free and liveStatus is 0 or
                // 15; for example, free, unenrolled, status 15 gives /live/<lessonId>, and every
                // other case opens the course detail by courseId.
                if (item.freeStatus) {
                    if (item.enrolled) {
                        openH5(host.context, "/live/%s", item.lessonId)
                    } else {
                        val liveStatus: Int = item.liveStatus
                        if (liveStatus == 0 || liveStatus == 15) {
                            openH5(host.context, "/live/%s", item.lessonId)
                        } else {
                            openH5(host.context, "/course/detail/%s", item.courseId)
                        }
                    }
                } else {
                    if (item.enrolled) {
                        openH5(host.context, "/live/%s", item.lessonId)
                    } else {
                        openH5(host.context, "/course/detail/%s", item.courseId)
                    }
                }
            }

            // → HorizontalCourseAdapter
            else -> {
                val horizontalAdapter = (holder as Ref.ObjectRef<*>).element as HomeMultipleAdapter.HorizontalCourseAdapter
                val item = horizontalAdapter.data[position]
                val course = item.course
                // Items without a course are ignored, so the tap does nothing.
                if (course != null) {
                    val courseId = course.id
                    openH5(host.context, "/course/detail/%s", courseId)
                }
            }
        }
    }

    // Opens the mobile web page for the given path in the H5 screen
    private fun openH5(context: Context?, pathFormat: String, id: Any?) {
        // A null id becomes the text "null" through Any?.toString(), so the path still formats, as
        // /course/detail/null.
        val termId = id.toString()
        if (context != null) {
            val path = String.format(pathFormat, termId)
            H5Activity.start(context, "${H5Navigator.h5Base}$path", null, 0)
        }
    }
}
