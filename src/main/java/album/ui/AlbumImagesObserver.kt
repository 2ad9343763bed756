/*
 * Fills the image grid of AlbumImagesActivity with the images of the folder the activity shows. It
 * ignores the emitted value and reads the folder map held by the shared LocalImageHelper. After
 * that it posts the empty or hide state and refreshes the checked count. Every path, including
 * both early returns, ends with updateCheckedCount.
 */
package album.ui

import androidx.lifecycle.Observer
import app.base.ListItem
import com.renterio.study.module.learning.album.AlbumImagesActivity

class AlbumImagesObserver<T>(
    private val activity: AlbumImagesActivity
) : Observer<T> {

  override fun onChanged(t: T) {
    val data = LocalImageHelper.instance.folderLiveData.value
    if (data == null || data.isEmpty()) {
      this@AlbumImagesObserver.activity.viewModel.postEmpty()
      this@AlbumImagesObserver.activity.updateCheckedCount()
      return
    }

    // The lookup uses the activity's dirName as the key, so a name not present in the map takes
    // the empty branch.
    val images = data[this@AlbumImagesObserver.activity.dirName]
    if (images == null || images.isEmpty()) {
      this@AlbumImagesObserver.activity.viewModel.postEmpty()
      this@AlbumImagesObserver.activity.updateCheckedCount()
      return
    }
    // The items are cleared before they are refilled, so each change replaces the grid instead of
    // adding to it.
    this@AlbumImagesObserver.activity.adapter.items.clear()
    for (localImageVO in images) {
      this@AlbumImagesObserver.activity.adapter.items.add(ListItem(ListItem.viewTypes.image, localImageVO))
    }
    this@AlbumImagesObserver.activity.adapter.notifyDataSetChanged()
    // 如果大于0，也就是有数据！
    if (this@AlbumImagesObserver.activity.adapter.items.size > 0) {
      this@AlbumImagesObserver.activity.viewModel.postHide()
    } else {
      this@AlbumImagesObserver.activity.viewModel.postEmpty()
    }
    this@AlbumImagesObserver.activity.updateCheckedCount()
  }
}
