/*
 * Opens the image screen for a tapped folder, passing the folder name and the activity's selection
 * limit.
 */
package album.ui

import android.view.View
import app.base.ListItem
import com.renterio.study.module.learning.album.AlbumDirActivity
import com.renterio.study.module.learning.album.AlbumImagesActivity
import com.renterio.study.module.learning.model.FolderVO

class FolderClickHandler(
  private val activity: AlbumDirActivity
) : (View, Int, ListItem) -> Unit {

  override fun invoke(view: View, position: Int, data: ListItem) {
    val value = data.content
    // Items whose content is not a FolderVO are ignored.
    if (value is FolderVO) {
      // Zero is passed as the second argument, ahead of the folder name.
      AlbumImagesActivity.start(activity, 0, value.name, activity.maxSelection)
    }
  }
}
