/*
 * Opens the tapped live course's detail page in the in-app web view, building the URL from the H5
 * base and the course id.
 */
package app.mylive.ui

import app.webview.share.H5Navigator
import android.view.View
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.module.MyLiveActivity
import com.renterio.study.webview.H5Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 直播列表item点击监听
 */
internal class CourseClickListener(private val activity: MyLiveActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes the adapter holds MyLiveCourseDTO items; for example, id 42 gives h5Base +
        // "/course/detail/42".
        val courseDTO = adapter.data[position] as MyLiveCourseDTO
        val termId = courseDTO.id.toString()
        H5Activity.start(
            activity,
            H5Navigator.h5Base + "/course/detail/%s".format(termId),
            null,
            0
        )
    }
}
