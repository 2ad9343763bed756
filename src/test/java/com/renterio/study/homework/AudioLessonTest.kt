/*
 * Plays an audio lesson through AudioLearning and reads the learning records the backend logged:
 * one when playback starts and another after 31 s of main-looper time.
 */
package com.renterio.study.homework

import android.os.Looper
import app.audio.play.AudioLearning
import app.error.ServerApi
import app.res.AppUtils
import com.renterio.study.TestServer
import com.renterio.study.data.dto.AudioDTO
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** An audio lesson plays and reports its learning record when it starts and every 30 s after. */
@RunWith(RobolectricTestRunner::class)
class AudioLessonTest {
    @Before
    fun setUp() {
        TestServer.get().reset()
        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).blockingFirst()
        // Every source reports a 180 000 ms length, longer than the 31 s the test plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
    }

    @Test
    fun playingReportsTheRecordEvery30Seconds() {
        val audio = AudioDTO(6001, "朗读练习", TestServer.get().baseUrl() + "files/audio/course.mp3", 180, "", 0, 10112)
        audio.termId = 101
        AudioLearning.playAudio(audio)
        val first = waitFor(what = "start report") { TestServer.get().records("audioRecord").firstOrNull() }.asJsonObject
        assertEquals("0", first.get("currentLearnTime").asString)
        // Moves the main looper's clock past 30 s, so the periodic report falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val second = waitFor(what = "30 s report") { TestServer.get().records("audioRecord").getOrNull(1) }.asJsonObject
        // The second report keeps the first one's lastReportTime, while its learn time has grown
        // to at least 30.
        assertEquals(first.get("lastReportTime"), second.get("lastReportTime"))
        assertEquals(true, second.get("currentLearnTime").asLong >= 30)
        // Stops the shared player so playback does not run on after the test.
        AudioLearning.player.stop()
    }
}
