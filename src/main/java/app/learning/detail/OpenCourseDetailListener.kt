/*
 * Opens the H5 course detail page for the term held in the view model's detail at click time.
 */
package app.learning.detail

import app.webview.share.H5Navigator
import android.view.View
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.webview.H5Activity

class OpenCourseDetailListener(private val act: DetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Does nothing when detail has no value yet, for example before the first load succeeds.
        act.viewModel.detail.value?.let {
            H5Activity.start(
                act,
                H5Navigator.h5Base + "/course/detail/%s".format(it.term.id.toString()),
                null,
                0
            )
        }
    }
}
