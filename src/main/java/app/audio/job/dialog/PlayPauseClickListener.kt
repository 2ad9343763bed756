/*
 * Toggles an item's playback. A click while playing pauses, rewinds to zero and shows the play
 * icon. Otherwise it plays and shows the pause icon, but only once the item is seeking.
 */
package app.audio.job.dialog

import android.view.View
import com.renterio.study.module.learning.audio.AudioItemView
import com.pijiang.edu.R

class PlayPauseClickListener(private val itemView: AudioItemView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val player = itemView.player
        if (player != null && player.mediaPlayer.isPlaying) {
            player.pause()
            // Seek failures are swallowed so that the icon still resets.
            try {
                player.mediaPlayer.seekTo(0)
            } catch (e: Exception) {
            }
            itemView.playPause.setImageResource(R.drawable.audio_record_item_play)
            return
        } else {
            if (itemView.seeking) {
                itemView.player?.play()
                itemView.playPause.setImageResource(R.drawable.audio_record_item_pause)
            }
        }
    }
}
