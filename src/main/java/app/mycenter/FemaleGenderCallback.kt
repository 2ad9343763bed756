/*
 * Action sheet item handler that ignores the position and saves the sex value "女" through
 * MyInfoActivity.saveSex.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyInfoActivity
import app.live.overlay.ActionSheetDialog

internal class FemaleGenderCallback(
    private val activity: MyInfoActivity,
) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(position: Int) {
        MyInfoActivity.saveSex(activity, "女")
    }
}
