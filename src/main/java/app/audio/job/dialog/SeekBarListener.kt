/*
 * Links an item's seek bar to its player. Progress, read as milliseconds, is shown as formatted
 * seconds, and releasing the thumb seeks the player to that point.
 */
package app.audio.job.dialog

import android.widget.SeekBar
import com.renterio.study.module.learning.audio.AudioItemView
import app.res.AppUtils

class SeekBarListener(private val itemView: AudioItemView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
        itemView.progressView.text = AppUtils.formatDuration(i.toLong() / 1000)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val player = itemView.player
        if (player != null) {
            // A null bar falls back to position 0, and seek errors are ignored.
            val progress = seekBar?.progress ?: 0
            try {
                player.mediaPlayer.seekTo(progress)
            } catch (e: Exception) {
            }
        }
    }
}
