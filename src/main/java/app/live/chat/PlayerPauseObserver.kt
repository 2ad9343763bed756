package app.live.chat

import androidx.lifecycle.Observer
import com.tencent.liteav.demo.play.LivePlayerView

/**
 * When the player is not prepared yet, the desired state is queued with pauseWhenPrepared instead
 * of acting on it directly.
 */
class PlayerPauseObserver<T>(private val activity: LiveFragment2) : Observer<T> {

    override fun onChanged(t: T) {
        val pause = t as Boolean
        if (pause) {
            if (activity.playerView?.isPrepared == true) {
                activity.playerView?.resume()
            } else {
                activity.playerView?.pauseWhenPrepared(false)
            }


        } else {
            if (activity.playerView?.isPrepared == true) {
                activity.playerView?.pause()
            } else {
                activity.playerView?.pauseWhenPrepared(true)
            }

        }
    }
}
