/*
 * Handles a tap on a playback point. It closes the menu dialog, then passes the point to the
 * menu's callback.
 */
package app.calendar.view

import android.view.View
import com.renterio.study.data.dto.VideoBarPointDTO

class PlaybackPointClickListener(
  val owner: VideoPointMenu.PointAdapter,
  val pointDto: VideoBarPointDTO?
) : View.OnClickListener {

  override fun onClick(view: View) {
    if (owner.menu.dialog.isShowing) {
      owner.menu.dialog.dismiss()
    }
    // With a null point, the dialog is only dismissed and the callback is not called.
    pointDto?.let { owner.menu.onPointClick?.invoke(it) }
  }
}
