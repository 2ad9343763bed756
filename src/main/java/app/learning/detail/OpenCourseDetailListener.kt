package app.learning.detail

import android.view.View
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.webview.H5Activity

class OpenCourseDetailListener(private val act: DetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Does nothing until a detail has been loaded.
        act.viewModel.detail.d()?.let {
            H5Activity.launch(
                act,
                "https://m.course.example/m" + "/course/detail/%s".format(it.term.id.toString()),
                null,
                0
            )
        }
    }
}
