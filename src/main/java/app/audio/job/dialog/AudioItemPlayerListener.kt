/*
 * Mirrors player events onto an AudioItemView. Preparing and progress both update its display, and
 * preparing also sets seeking. Finishing restores the play icon, and stopping does nothing.
 */
package app.audio.job.dialog

import com.renterio.study.module.learning.audio.AudioItemView
import app.audio.play.AudioPlayer
import com.pijiang.edu.R

class AudioItemPlayerListener(private val itemView: AudioItemView) : AudioPlayer.PlayerListener() {
    override fun onPrepared2(url: String?, current: Int, duration: Int) {
        // PlayPauseClickListener starts playback only once this is true.
        itemView.seeking = true
        AudioItemView.updateProgress(this.itemView, current, duration)
    }

    override fun onProgress(url: String?, current: Int, duration: Int) {
        AudioItemView.updateProgress(this.itemView, current, duration)
    }

    override fun onFinished(url: String?) {
        itemView.playPause.setImageResource(R.drawable.audio_record_item_play)
    }

    override fun onStop(url: String?) {
    }
}
