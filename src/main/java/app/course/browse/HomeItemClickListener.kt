package app.course.browse

import android.view.View
import com.renterio.study.data.dto.HomeCourseDTO
import com.renterio.study.data.dto.HomeMultipleDTO
import com.renterio.study.webview.H5Activity
import k.f.a.a.a.c
import k.f.a.a.a.e.b

private const val H5_COURSE_URL = "https://h5.example/m"

class HomeItemClickListener(private val fragment: HomeFragment) : b {

    override fun a(adapter: c<*, *>, view: View, position: Int) {
        val multipleDTO = adapter.a_4[position] as HomeMultipleDTO
        val dto = multipleDTO.dto

        // Only course items with a non-null course open a page; other item types ignore taps.
        if (dto is HomeCourseDTO) {
            if (dto.course != null) {
                val context = fragment.context ?: return
                val id = (dto as HomeCourseDTO).course.id.toString()
                // The course id fills the %s, e.g. id 42 gives "…/course/detail/42".
                val url = "$H5_COURSE_URL/course/detail/%s".format(id)
                H5Activity.start(context, url, null, 0)

            }
        }
    }
}
