/*
 * Opens the teacher detail web page for the card's teacher, substituting its userId into the path.
 * It does this only when that userId is positive.
 */
package app.home.ui

import android.view.View
import app.webview.share.H5Navigator
import com.renterio.study.holder.view.TeacherItemInCard

class TeacherCardClickListener(private val card: TeacherItemInCard): View.OnClickListener {

    override fun onClick(v: View) {
        if(card.mTeacherInfoDTO.userId>0)
            H5Navigator.openWithCode(card.context, "/teacher/detail/%s", 1,"${card.mTeacherInfoDTO.userId}")
    }
}
