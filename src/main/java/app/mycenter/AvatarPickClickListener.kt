/*
 * Click handler for the avatar: each click builds a new action sheet with two choices, taking a
 * photo or picking from the album, each bound to the activity.
 */
package app.mycenter

import android.view.View
import app.live.overlay.ActionSheetDialog
import com.renterio.study.module.mycenter.MyInfoActivity

internal class AvatarPickClickListener(val activity: MyInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = ActionSheetDialog(activity)
        dialog.build()
        dialog.addItem("拍照", AvatarCameraCallback(activity))
        dialog.addItem("从相册选择", AvatarGalleryCallback(activity))
        dialog.show()
    }
}
