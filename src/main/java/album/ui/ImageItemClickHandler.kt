/*
 * Opens the full-screen viewer at the tapped image. It passes the folder name and selection limit
 * so the viewer can load the same folder.
 */
package album.ui

import android.content.Intent
import android.view.View
import app.base.ListItem
import com.renterio.study.module.learning.album.AlbumImageViewActivity
import com.renterio.study.module.learning.album.AlbumImagesActivity
import com.renterio.study.module.learning.model.LocalImageVO

class ImageItemClickHandler(
  private val activity: AlbumImagesActivity
) : (View, Int, ListItem) -> Unit {

  override fun invoke(view: View, position: Int, data: ListItem) {
    val value = data.content
    if (value is LocalImageVO) {
      val intent = Intent(this.activity, AlbumImageViewActivity::class.java)
      // The adapter position is used as the start index, which matches the image's index because
      // every grid item is an image.
      intent.putExtra("current", position)
      intent.putExtra("type", 0)
      intent.putExtra("dir", this.activity.dirName)
      intent.putExtra("maxSelect", this.activity.maxSelect)
      // Request code 0 lets the activity match the viewer's result when it comes back.
      this.activity.startActivityForResult(intent, 0)
    }
  }
}
