/*
 * Item click handler for the collection list that opens the tapped course's detail page in
 * H5Activity. It reads the row's HomeCourseDetailDTO by position and puts its id into the page
 * address.
 */
package app.mycenter

import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.module.mycenter.MyCollectionActivity
import com.renterio.study.webview.H5Activity

internal class CourseItemClickListener(
    private val activity: MyCollectionActivity
) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: android.view.View,
        i: Int
    ) {
        val dto = adapter.data[i] as HomeCourseDetailDTO
        // An id of 42 gives h5Base followed by "/course/detail/42".
        val courseId = dto.id.toString()
        activity?.let {
            H5Activity.start(
                it,
                app.webview.share.H5Navigator.h5Base + "/course/detail/%s".format(courseId),
                null,
                0
            )
        }
    }
}
