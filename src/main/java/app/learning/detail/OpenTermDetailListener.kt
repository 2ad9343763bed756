/*
 * Opens the same H5 course detail URL as OpenCourseDetailListener, but for the term card captured
 * at construction rather than the current detail.
 */
package app.learning.detail

import app.webview.share.H5Navigator
import android.view.View
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.webview.H5Activity

class OpenTermDetailListener(
    private val act: DetailActivity, private val dto: MineTermCardDTO
) : View.OnClickListener {

    override fun onClick(v: View?) {
        H5Activity.start(
            act,
            H5Navigator.h5Base + "/course/detail/%s".format(dto.id.toString()),
            null,
            0
        )
    }
}
