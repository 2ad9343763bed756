/*
 * Opens the album picker for a PictureAnswerView when its action-sheet item is tapped.
 */
package app.live.question

import android.app.Activity
import com.renterio.study.module.learning.album.AlbumDirActivity
import app.live.overlay.ActionSheetDialog
import app.live.question.PictureAnswerView.Companion.REQUEST_PICK_ALBUM

class AlbumOption(val owner: PictureAnswerView) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(which: Int) {
        if (owner.context is Activity) {
            // The pick limit is 1 minus the current count, so an empty list allows one image. The
            // picker runs only when the view's context is an Activity.
            AlbumDirActivity.start(owner.context as Activity, REQUEST_PICK_ALBUM, 1 - owner.imagePaths.size, null)
        }
    }
}
