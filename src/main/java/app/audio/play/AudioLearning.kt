/*
 * Wraps one shared AudioPlayer so that playing an AudioDTO also reports listening progress to the
 * server. playAudio stores the item, registers the private listener and loads its URL. The
 * listener's start, progress and stop callbacks each call saveRecord, which runs on App.scope and
 * passes a recordId from one save to the next.
 */
package app.audio.play

import app.bootstrap.AppStore
import app.error.ServerApi
import app.res.AppUtils
import app.base3.App
import app.util.awaitFlowable
import com.renterio.study.data.dto.AudioDTO
import com.pijiang.edu.R
import kotlinx.coroutines.launch
import kotlin.math.abs

object AudioLearning {
    private var currentAudio: AudioDTO? = null
    /**
     * Millisecond position of the last progress save, compared with each tick to limit how often
     * uploads happen.
     */
    private var lastSavedPosition = 0


    val scope = App.scope
    val player = AudioPlayer()
    private val listener = object : AudioPlayer.PlayerListener() {
        override fun onStart(url: String?) {
            currentAudio?.let {
                // Each start opens a new record at time 0, and isStart makes saveRecord fetch a
                // fresh recordId.
                saveRecord(0, it.id, it.unitId, it.termId, true)
                lastSavedPosition = 0
            }
        }

        override fun onProgress(url: String?, current: Int, total: Int) {
            // Saves only after the position has moved more than 30000 ms from the last save, in
            // either direction; with 500 ms ticks, a save at 0 is followed by one near 30500.
            if (abs(current - lastSavedPosition) > 30000) {
                currentAudio?.let {
                    saveRecord(current.toLong(), it.id, it.unitId, it.termId, false)
                }
                lastSavedPosition = current
            }
        }

        override fun onStop(url: String?) {
            val current = player.currentPosition
            currentAudio?.let {
                saveRecord(current.toLong(), it.id, it.unitId, it.termId, false)
            }
            // Unregisters after every stop, so playAudio has to add the listener again before the
            // next load.
            player.listeners.remove(this)
        }

        override fun onError2(url: String?) {
            AppUtils.showToast(R.drawable.toast_warnning, "无法播放, 请检查网络")
        }
    }

    private var recordId = 0L
    private fun saveRecord(startTime: Long, audioId: Long, unitId: Long, termId: Long, isStart: Boolean) {
        scope.launch {
            try {
                // Converts milliseconds to whole seconds, e.g. 45500 becomes 45.
                val playTime = startTime / 1000
                // A zero id or a new start uses the server time as the id; later saves reuse the
                // id returned by the previous save.
                if (recordId == 0L || isStart) {
                    recordId = ServerApi.getInstance5().getServerTime().awaitFlowable()
                }
                val sign = AppUtils.sign("$unitId$audioId$recordId$playTime")
                val myAudioRecord = ServerApi.getInstance5().saveAudioRecord(audioId, AppStore.getUserInfo()?.userId?:0L, unitId, playTime, recordId, sign, termId).awaitFlowable()
                recordId = myAudioRecord.result
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }


    fun playAudio(audio: AudioDTO?) {
        // Stopping here fires onStop, which saves the final position of the outgoing audio while
        // currentAudio still points to it.
        if (currentAudio != null && player.playState != 0) {
            player.stop()
        }
        currentAudio = audio
        player.addListener(listener)
        val url = currentAudio?.audioOriginalUrl ?: ""
        player.load(url, true)
    }

    fun addListener(listener: AudioPlayer.PlayerListener) {
        player.addListener(listener)
    }

    fun removeListener(listener: AudioPlayer.PlayerListener) {
        player.listeners.remove(listener)
    }

    fun getCurrentAudio(): AudioDTO?{
        // pause also sets state 0, so a paused item reports null here.
        if(player.playState == 0 || player.currentUrl == null){
            return null
        }
        return currentAudio
    }

    fun isCurrentAudio(id: Long): Boolean {
        val temp = getCurrentAudio()
        return temp != null && temp.id == id
    }
}
