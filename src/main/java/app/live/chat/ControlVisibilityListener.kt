/*
 * Keeps the host screen in step with the player's controller: when the controls show or hide, the
 * close icon of a hosting LiveActivity is shown or hidden to match, and the view model's
 * refreshFlag is set to true or false.
 */
package app.live.chat

import android.view.View
import android.widget.ImageView
import com.renterio.study.R
import com.renterio.study.module.live.ui.LiveActivity
import com.tencent.liteav.demo.play.LivePlayerView

class ControlVisibilityListener(val fragment: LiveClassFragment) : LivePlayerView.ControllderShowHide {
    override fun onHide() {
        // The icon changes only when the fragment sits in a LiveActivity, but refreshFlag is
        // updated in every case.
        if (fragment.activity is LiveActivity) {
            (fragment.activity as LiveActivity).findViewById<ImageView>(R.id.iv_close).visibility = View.INVISIBLE
        }
        fragment.viewModel.refreshFlag.value = false
    }

    override fun onShow() {
        if (fragment.activity is LiveActivity) {
            (fragment.activity as LiveActivity).findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        }
        fragment.viewModel.refreshFlag.value = true
    }
}
