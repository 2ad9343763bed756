/*
 * Ends AlbumImagesActivity with result code 100, as an invokable action.
 */
package album.ui

import com.renterio.study.module.learning.album.AlbumImagesActivity

class FinishAction(
  private val activity: AlbumImagesActivity
) : () -> Unit {
  override fun invoke() {
    this@FinishAction.activity.setResult(100)
    this@FinishAction.activity.finish()
  }
}
