/*
 * Drives one MediaPlayer through load, prepare, play, pause and stop, and passes each change to
 * every registered PlayerListener. load resets the player and prepares asynchronously, and the
 * prepared callback may call play. play starts a main-thread Handler loop in notifyProgress that
 * polls the position every 500 ms while playing. playState is the flag every method checks, and
 * completion or error drops it to 0.
 */
package app.audio.play

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import app.base3.App
import app.res.AppUtils
import com.renterio.study.utils.audio.play.EmptyPlayService
import java.util.concurrent.CopyOnWriteArrayList

class AudioPlayer {
    /**
     * pause also sets 0, so 0 covers both idle and paused.
     */
    var playState = 0
    //0 ： idle
    //1 ： preparing
    //2 ： prepared
    //3 ： playing

    var currentUrl: String? = null
    val mediaPlayer: MediaPlayer
    /**
     * Copy-on-write iteration works on a snapshot, so a listener may remove itself inside a
     * callback, as AudioLearning does in onStop.
     */
    val listeners: CopyOnWriteArrayList<PlayerListener>
    var handler: Handler? = null
    /**
     * Last millisecond position given to notifyProgress, read by callers after a stop.
     */
    var currentPosition = 0
    init{
        mediaPlayer = MediaPlayer()
        mediaPlayer.setWakeMode(App.getInstance(), PowerManager.PARTIAL_WAKE_LOCK)
        listeners = CopyOnWriteArrayList()
        mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                playState = 0
                // Reports the position as equal to the duration so listeners see the end; playback
                // has stopped, so no further tick is posted.
                notifyProgress(mediaPlayer.duration, mediaPlayer.duration)
                for (listener in listeners) {
                    listener.onStop(currentUrl)
                    listener.onFinished(currentUrl)
                }
                AppUtils.putString("AudioPlay", "OnCompletionListener");
            }
        })
        mediaPlayer.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mediaPlayer: MediaPlayer, i: Int, j: Int): Boolean {
                playState = 0
                mediaPlayer.reset()
                AppUtils.putString("AudioPlay", "OnErrorListener:${i}---${j}");
                for (listener in listeners) {
                    listener.onError2(currentUrl)
                    listener.onStop(currentUrl)
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true
            }
        })
        handler = Handler(Looper.getMainLooper())
    }


    fun addListener(listener: PlayerListener) {
        // Skips duplicates, so adding the same listener on every playAudio call registers it only
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun pause() {
        playState = 0
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            AppUtils.putString("AudioPlay", "pause");
        }
        cancelProgressUpdates()
    }

    fun play() {
        try {
            playState = 3
            val context = App.getInstance()
            context.startService(
                Intent(
                    context,
                    EmptyPlayService::class.java
                )
            )
            mediaPlayer.start()
            for (listener in listeners) {
                listener.onStart(currentUrl)
            }
            // Reports 0 first; because start already ran, isPlaying is true and the 500 ms loop
            // begins.
            notifyProgress(0, mediaPlayer.duration)
        } catch (ignore: Exception) {
        }
        AppUtils.putString("AudioPlay", "play");

    }

    fun release() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
        cancelProgressUpdates()
        // With the handler null, notifyProgress can no longer schedule ticks; the MediaPlayer is
        // not usable after release.
        handler = null
        listeners.clear()
    }

    fun load(url: String, autoPlay: Boolean) {
        // Stopping first sends listeners onStop for the previous source, and reset puts
        // MediaPlayer back in the idle state that setDataSource requires.
        stop()
        mediaPlayer.reset()
        currentUrl = url
        playState = 1
        AppUtils.putString("AudioPlay", "setDataSource");
        for (listener in listeners) {
            listener.onSourceSet(currentUrl)
        }
        mediaPlayer.setDataSource(url)
        val attributes = AudioAttributes.Builder()
            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
            .build()
        mediaPlayer.setAudioAttributes(attributes)
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                // If stop or pause ran during preparation, the prepared source is neither
                // announced nor started.
                if (playState == 0) {
                    return
                }
                playState = 2
                val currentPosition = mediaPlayer.currentPosition
                val duration = mediaPlayer.duration
                for (listener in listeners) {
                    listener.onPrepared2(currentUrl, currentPosition, duration)
                }
                if (autoPlay) {
                    play()
                }
                AppUtils.putString("AudioPlay", "OnPrepared");
            }
        })
    }

    fun stop() {
        // Listeners get onStop only on the first stop after activity; repeated calls are silent
        // but still stop the media, cancel ticks and stop the service.
        if (playState != 0) {
            playState = 0
            for (listener in listeners) {
                listener.onStop(currentUrl)
            }
        }
        AppUtils.putString("AudioPlay", "stop-------: $playState");
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        cancelProgressUpdates()
        val context = App.getInstance()
        context.stopService(Intent(context, EmptyPlayService::class.java))
    }


    fun cancelProgressUpdates() {
        handler?.removeCallbacksAndMessages(null)
    }

    fun notifyProgress(progress: Int, duration: Int) {
        // Clearing pending callbacks first keeps a single polling loop, even when this is called
        // from several places.
        cancelProgressUpdates()
        currentPosition = progress
        for (listener in listeners) {
            listener.onProgress(currentUrl, progress, duration)
        }
        // The loop ends once playback is paused, stopped or finished.
        if (mediaPlayer.isPlaying) {
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    val p = mediaPlayer.currentPosition
                    val d = mediaPlayer.duration
                    notifyProgress(p, d)
                }
            }, 500)
        }
    }

    /**
     * Callbacks default to doing nothing, so subclasses override only what they need; a normal run
     * yields onSourceSet, onPrepared2, onStart, repeated onProgress, then onStop and onFinished.
     */
    abstract class PlayerListener {
        open fun onSourceSet(url: String?) {}
        open fun onPrepared2(url: String?, position: Int, total: Int) {}
        open fun onStart(url: String?) {}
        open fun onFinished(url: String?) {}
        open fun onProgress(url: String?, current: Int, total: Int) {}
        open fun onStop(url: String?) {}
        open fun onError2(url: String?) {}
    }
}
