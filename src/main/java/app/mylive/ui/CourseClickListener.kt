package app.mylive.ui

import android.view.View
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.module.MyLiveActivity
import com.renterio.study.webview.H5Activity
import k.f.a.a.a.c
import k.f.a.a.a.e.b

/**
 * 直播列表item点击监听
 */
internal class CourseClickListener(private val activity: MyLiveActivity) : b {
    override fun a(adapter: c<*, *>, view: View, position: Int) {
        // The item is read by position from the adapter's data, so the position must be within it.
        val courseDTO = adapter.a_4[position] as MyLiveCourseDTO
        val termId = courseDTO.id.toString()
        // The course id fills the %s in the detail path, e.g. id 42 gives "/course/detail/42".
        H5Activity.start(
            activity,
            "https://h5.example/m" + "/course/detail/%s".format(termId),
            null,
            0
        )
    }
}
