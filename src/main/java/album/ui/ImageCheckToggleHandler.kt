/*
 * Toggles an image's checked flag on tap while keeping within the activity's selection limit. It
 * then refreshes the grid and the checked count.
 */
package album.ui

import android.view.View
import app.base.ListItem
import app.res.AppUtils
import com.renterio.study.module.learning.album.AlbumImagesActivity
import com.renterio.study.module.learning.model.LocalImageVO

class ImageCheckToggleHandler(private val activity: AlbumImagesActivity) : (View, Int, ListItem) -> Unit {

  override fun invoke(view: View, position: Int, data: ListItem) {
    val value = data.content
    if (value is LocalImageVO) {
      val checkedCount: Int = this@ImageCheckToggleHandler.activity.checkedCount
      val maxSelect = this@ImageCheckToggleHandler.activity.maxSelect
      // A negative maxSelect means there is no limit, and unchecking is always allowed. With
      // maxSelect 3 and 3 already checked, tapping an unchecked image shows the toast, while
      // tapping a checked one unchecks it.
      if (maxSelect >= 0 && checkedCount >= maxSelect && !value.isChecked) {
        AppUtils.showToast("最多只能选" + this@ImageCheckToggleHandler.activity.maxSelect + '张')
      } else {
        // 我们需要改变的就是数据
        value.isChecked = !value.isChecked
        this@ImageCheckToggleHandler.activity.adapter.notifyDataSetChanged()
        this@ImageCheckToggleHandler.activity.updateCheckedCount()
      }
    }
  }
}
