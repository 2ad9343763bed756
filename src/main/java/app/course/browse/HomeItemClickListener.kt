/*
 * Opens a course detail web page when the tapped home item wraps a HomeCourseDTO with a non-null
 * course; every other item does nothing.
 */
package app.course.browse

import android.view.View
import com.renterio.study.data.dto.HomeCourseDTO
import com.renterio.study.data.dto.HomeMultipleDTO
import com.renterio.study.webview.H5Activity
import app.webview.share.H5Navigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Read from H5Navigator on each access. Example: course id 42 gives the base followed by
 * "/course/detail/42".
 */
private val H5_COURSE_URL get() = H5Navigator.h5Base

class HomeItemClickListener(private val fragment: HomeFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val multipleDTO = adapter.data[position] as HomeMultipleDTO
        val dto = multipleDTO.dto

        if (dto is HomeCourseDTO) {
            if (dto.course != null) {
                // Returns without doing anything if the fragment is no longer attached.
                val context = fragment.context ?: return
                val id = (dto as HomeCourseDTO).course.id.toString()
                val url = "$H5_COURSE_URL/course/detail/%s".format(id)
                H5Activity.start(context, url, null, 0)

            }
        }
    }
}
