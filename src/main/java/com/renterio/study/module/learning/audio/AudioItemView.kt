/*
 * Shows a playable audio row: it inflates its own layout, binds the play/pause button, seek bar
 * and two time labels once inflation finishes, and attaches a new AudioPlayer whose listener, like
 * the button and seek bar listeners, receives this view. Callers pass a URL to setDataResource,
 * the static updateProgress pushes position and length into the bar and labels, and detaching from
 * the window releases the player.
 */
package com.renterio.study.module.learning.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.audio.play.AudioPlayer
import app.audio.job.dialog.AudioItemPlayerListener
import app.audio.job.dialog.PlayPauseClickListener
import app.audio.job.dialog.SeekBarListener
import app.res.AppUtils
import com.pijiang.edu.R

class AudioItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var playPause: ImageView

    lateinit var playSeekBar: SeekBar

    lateinit var progressView: TextView

    lateinit var durationView: TextView

    var player: AudioPlayer? = null

    var seeking: Boolean = false

    init {
        inflate(context, R.layout.audio_record_item_lay, this)
    }

    /**
     * A null or empty URL stops the player instead of loading; after detach the player is null, so
     * neither branch does anything.
     */
    fun setDataResource(url: String?) {
        if (url.isNullOrEmpty()) {
            player?.stop()
        } else {
            player?.load(url, false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
        // Clearing the field turns later setDataResource calls into no-ops instead of calls on a
        // released player.
        player = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        playPause = findViewById(R.id.play_pause)
        playSeekBar = findViewById(R.id.playSeekBar)
        progressView = findViewById(R.id.progress)
        durationView = findViewById(R.id.duration)

        playPause.setOnClickListener(PlayPauseClickListener(this))
        playSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        // The lateinit views must already be bound here, because these listeners and
        // updateProgress reach them through this view.
        player =
            AudioPlayer().also { it.addListener(AudioItemPlayerListener(this)) }
    }

    companion object {
        @JvmStatic
        fun updateProgress(source: AudioItemView, progress: Int, duration: Int) {
            // A zero or negative duration keeps the bar's previous max, but the progress is still
            // applied.
            if (duration > 0) {
                source.playSeekBar.max = duration
            }
            source.playSeekBar.progress = progress
            // 防止出现00:00 00:00
            fun getShowSeconds(p: Int): Long {
                val iSeconds = p.toLong() / 1000
                // Whole seconds at or under 1 show as 1: both 800 ms and 0 ms give 0 s and are
                // shown as 1, so the length label is never zero; the progress label is not
                // clamped.
                return if (iSeconds <= 1) {
                    1
                } else iSeconds
            }
            source.progressView.text = AppUtils.formatDuration(progress / 1000L)
            val iSecond = getShowSeconds(duration)
            source.durationView.text = AppUtils.formatDuration(iSecond)
        }

    }

}
