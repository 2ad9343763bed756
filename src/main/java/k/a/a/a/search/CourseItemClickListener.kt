package k.a.a.a.search

import android.view.View
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.module.search.SearchActivity
import com.renterio.study.webview.H5Activity
import k.f.a.a.a.c
import k.f.a.a.a.e.b

/*点击查找的结果*/
class CourseItemClickListener(private val activity: SearchActivity) : b {
    override fun a(adapter: c<*, *>, view: View?, position: Int) {
        // The cast assumes every item in this adapter is a HomeCourseDetailDTO.
        val course = adapter.a_4[position] as HomeCourseDetailDTO
        val termId = course.id.toString()
        val format = String.format("/course/detail/%s", termId)
        val url = "https://m.example/m$format"
        H5Activity.start(activity, url, null, 0)
    }
}
