/*
 * Mirrors the player controller's show and hide events onto the activity's close icon. The icon
 * disappears together with the controls and returns when they do.
 */
package app.live.chat

import android.view.View
import android.widget.ImageView
import com.renterio.study.module.live.ui.LiveActivity
import com.pijiang.edu.R
import com.tencent.liteav.demo.play.LivePlayerView

class CloseButtonVisibilityListener(private val fragment: LiveFragment) :
    LivePlayerView.ControllderShowHide {
    override fun onHide() {
        (fragment.activity as? LiveActivity)?.let {
            it.findViewById<ImageView>(R.id.iv_close).visibility = View.INVISIBLE
        }
    }

    override fun onShow() {
        (fragment.activity as? LiveActivity)?.let {
            it.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        }
    }
}
