/*
 * Opens the teacher detail web page for one teacher in the teacher list. It substitutes the
 * teacher's id into the path and uses the list layout's context.
 */
package app.home.ui

import android.view.View
import app.webview.share.H5Navigator
import com.renterio.study.data.dto.TeacherInfoDTO
import com.renterio.study.holder.view.TeachersLay

class TeacherClickListener(
    private val holder: TeachersLay.TeacherAdapter, private val teacher: TeacherInfoDTO
) : View.OnClickListener {
    override fun onClick(v: View) {
        H5Navigator.openWithCode(
            holder.teachersLay.context, "/teacher/detail/%s", 1, "${teacher.id}"
        )
    }
}
