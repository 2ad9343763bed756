/*
 * Opens a homework paper through the activity's pager adapter when its submit button is clicked.
 */
package app.homework.viewmodel

import android.view.View
import app.base.ListItem
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.homework.HomeWorkActivity
import com.pijiang.edu.R

class SubmitClickHandler(private val activity: HomeWorkActivity) :
    Function3<View, Int, ListItem, Unit> {
    override fun invoke(view: View, position: Int, data: ListItem) {
        // Clicks on other views, items without a PaperInfoDTO, and a null pagerAdapter all do
        // nothing.
        if (view.id == R.id.tv_submit) {
            (data.data as? PaperInfoDTO)?.let { activity.pagerAdapter?.openHomework(it) }
        }
    }
}
