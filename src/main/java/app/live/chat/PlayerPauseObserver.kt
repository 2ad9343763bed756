/*
 * Resumes or pauses the fragment's current player from a Boolean: true resumes and false pauses. A
 * player not yet prepared instead records whether to pause once it is ready.
 */
package app.live.chat

import androidx.lifecycle.Observer
import com.tencent.liteav.demo.play.LivePlayerView

class PlayerPauseObserver<T>(private val fragment: LiveClassFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val pause = t as Boolean
        if (pause) {
            if (fragment.playerView?.isPrepared == true) {
                fragment.playerView?.resume()
            } else {
                fragment.playerView?.pauseWhenPrepared(false)
            }


        } else {
            if (fragment.playerView?.isPrepared == true) {
                fragment.playerView?.pause()
            } else {
                fragment.playerView?.pauseWhenPrepared(true)
            }

        }
    }
}
