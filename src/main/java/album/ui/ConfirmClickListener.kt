/*
 * On confirm, returns the paths of checked images to the caller, or shows a toast when nothing is
 * checked.
 */
package album.ui

import android.content.Intent
import android.view.View
import app.res.AppUtils
import com.renterio.study.module.learning.album.AlbumImagesActivity
import com.renterio.study.module.learning.model.LocalImageVO

class ConfirmClickListener(
  private val activity: AlbumImagesActivity
) : View.OnClickListener {

  override fun onClick(view: View) {
    if (this@ConfirmClickListener.activity.checkedCount == 0) {
      AppUtils.showToast(-1, "没有选中的照片")
    } else {
      val data = Intent()
      val selectPaths: MutableList<String> = ArrayList()
      // Only adapter items are scanned, so only images in the current folder's list can be
      // returned.
      for (localImageVOListItem in this@ConfirmClickListener.activity.adapter.items) {
        // Every adapter item's content is expected to be a LocalImageVO.
        val localImageVO = localImageVOListItem.content as LocalImageVO
        if (localImageVO.isChecked) selectPaths.add(localImageVO.imagePath)
      }
      // The caller reads the selected paths under the "images" key.
      data.putStringArrayListExtra("images", ArrayList(selectPaths))
      // A result code of -1 is Activity.RESULT_OK.
      this@ConfirmClickListener.activity.setResult(-1, data)
      this@ConfirmClickListener.activity.finish()
    }
  }
}
