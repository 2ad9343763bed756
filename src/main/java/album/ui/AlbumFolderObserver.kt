/*
 * Rebuilds the folder list of the album directory screen whenever the observed value changes. It
 * ignores the emitted value and reads the folder map held by the shared LocalImageHelper instead.
 * Each image's checked flag is reset from the activity's checked paths. Then it refills the
 * adapter and posts the empty or hide state to the view model.
 */
package album.ui

import androidx.lifecycle.Observer
import app.base.ListItem
import com.renterio.study.module.learning.album.AlbumDirActivity
import com.renterio.study.module.learning.model.FolderVO

class AlbumFolderObserver<T>(private val activity: AlbumDirActivity) : Observer<T> {

  override fun onChanged(t: T) {
    val data = LocalImageHelper.instance.folderLiveData.value
    if (data == null || data.isEmpty()) {
      activity.viewModel.postEmpty()
      return
    }
    val dirList: MutableList<FolderVO> = ArrayList()
    for ((key, value) in data) {// 增加另一个folder
      if (value != null) {
        // 如果等于TRUE，那么这些被修改成被选中状态
        for (localImageVO in value) {
          // A null checkedPaths makes find return null, so every image in the folder ends up
          // unchecked.
          val findValue = activity.checkedPaths?.find { localImageVO.imagePath == it }
          localImageVO.isChecked = findValue != null
        }
      }
      val children = FolderVO(key, value)
      dirList.add(children)
    }
    if (dirList.size > 1) {
      // FolderComparator puts larger folders first, e.g. folders holding 3 and 7 images end up
      // ordered 7, then 3.
      dirList.sortWith(FolderComparator())
    }
    // Clearing the list before refilling it keeps repeated changes from adding duplicate folder
    // rows.
    activity.adapter.items.clear()
    dirList.forEach { activity.adapter.items.add(ListItem(ListItem.viewTypes.folder, it)) }
    activity.adapter.notifyDataSetChanged()
    // 如果大于0，也就是有数据！
    if (dirList.size > 0) {
      activity.viewModel.postHide()
    } else {
      activity.viewModel.postEmpty()
    }
  }
}
