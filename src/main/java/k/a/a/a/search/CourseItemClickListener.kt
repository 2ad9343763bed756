/*
 * Opens the course detail web page for a tapped search result in H5Activity.
 */
package k.a.a.a.search

import android.view.View
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.module.search.SearchActivity
import com.renterio.study.webview.H5Activity
import app.webview.share.H5Navigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/*点击查找的结果*/
class CourseItemClickListener(private val activity: SearchActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast requires every adapter item to be a HomeCourseDetailDTO, because any other type
        // throws a ClassCastException.
        val course = adapter.data[position] as HomeCourseDetailDTO
        val termId = course.id.toString()
        val format = String.format("/course/detail/%s", termId)
        // For a course whose id is 42, the url is h5Base followed by /course/detail/42.
        val url = "${H5Navigator.h5Base}$format"
        H5Activity.start(activity, url, null, 0)
    }
}
