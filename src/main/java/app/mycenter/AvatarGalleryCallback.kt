/*
 * Action sheet item handler that ignores the tapped position and asks the activity to open the
 * gallery.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyInfoActivity
import app.live.overlay.ActionSheetDialog

internal class AvatarGalleryCallback(
    private val activity: MyInfoActivity,
) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(position: Int) {
        activity.openGallery()
    }
}
