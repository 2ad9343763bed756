/*
 * Starts the view's own media player once prepared, not the one passed in.
 */
package app.live.question

import android.media.MediaPlayer

internal class PreparedStartListener(private val audioView: AudioQuestionView) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        audioView.mediaPlayer?.start()
    }
}
