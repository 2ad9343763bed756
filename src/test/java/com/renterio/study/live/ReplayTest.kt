/*
 * Checks replay behaviour under Robolectric, entering LiveActivity with the extra argument 2,
 * which these tests expect to open a LiveFragment. The first test seeds a saved position of 120
 * seconds on the server. It then expects two chapters, playback resuming near that point, a
 * learning-time report, and a popup holding a banner once paused. The second test stores
 * key_use_flow as false and switches the shadow connectivity to a mobile network. It expects the
 * replay to pause behind a dialog; confirming with the switch checked resumes play and stores
 * true, and destroying the activity stops the player.
 */
package com.renterio.study.live

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.data.dao.AppKeyValueUtils
import app.live.chat.LiveFragment
import com.google.gson.JsonParser
import com.pijiang.edu.R
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.waitFor
import app.data.dao.AppDatabaseProvider
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    /** A stored setting, read off the main thread (the app's own read delivers on the main looper). */
    private fun stored(key: String): String = AppDatabaseProvider.instance.getKeyValue(key, "nonAccount")
        .subscribeOn(Schedulers.io()).map { it.set_value ?: "" }.onErrorReturnItem("").blockingGet()

    /**
     * Waits until the container holds a LiveFragment whose player is already set, so callers can
     * apply !! to player without racing its creation.
     */
    private fun replay(activity: LiveActivity) = waitFor(what = "the replay fragment") {
        (activity.supportFragmentManager.findFragmentById(R.id.fl_live_fragment_container) as? LiveFragment)?.takeIf { it.player != null }
    }

    @Test
    fun aReplayResumesShowsItsChaptersReportsTheLearningTimeAndThePauseAd() {
        val server = loggedIn()
        grantAll()
        // where this user left the replay last time
        server.record("videoRecord", JsonParser.parseString(
            """{"id":1,"phone":"13800000001","sceneId":10211,"videoId":6211,"userId":1001,"status":0,"currentLearnTime":120,"maxLearnTime":120}"""))
        // The seeded videoRecord, with currentLearnTime 120, has to be on the server before entry
        // for the replay to resume from it.
        val activity = enter { LiveActivity.start(it, 0L, liveInfo(10211), 2) }.get()
        val player = replay(activity).player!!
        waitFor(what = "the chapters") { player.sectionInfo.size == 2 }
        assertEquals("开头的三种写法", player.sectionInfo[0].content)
        // The range tolerates a few seconds of drift around the seeded 120 while the test polls.
        waitFor(what = "the resume point") { player.position in 118..125 }
        waitFor(what = "the learning time reported") {
            // This reads the first recorded videoRecord body, and 118 leaves the same slack below
            // 120 as the position check.
            server.recorded("videoRecord").first().get("currentLearnTime").asLong >= 118
        }

        player.pause()
        // The pause ad is looked up as the application's latest PopupWindow that is showing, not
        // through the fragment manager.
        val ad = waitFor(what = "the pause ad") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        assertTrue(ad.contentView.findViewById<ImageView>(R.id.iv_banner) != null)
    }

    @Test
    fun onMobileDataTheReplayPausesAndAsksFirst() {
        loggedIn()
        grantAll()
        // Saving false means playing on mobile data has not been allowed, so a prompt is expected;
        // the wait below makes sure the write landed before entry.
        AppKeyValueUtils.saveBoolean("key_use_flow", false)
        waitFor(what = "the choice stored") { stored("key_use_flow") == "false" }
        val controller = enter { LiveActivity.start(it, 0L, liveInfo(10211), 2) }
        val activity = controller.get()
        val fragment = replay(activity)
        // Playback must already be running, otherwise the assertion that the network change paused
        // it would prove nothing.
        val player = waitFor(what = "playing") { fragment.player?.takeIf { it.isPlaying } }

        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This makes the active network a connected TYPE_MOBILE one; the broadcast that follows is
        // what the app reacts to.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The prompt is found by its fragment tag "video".
        val prompt = waitFor(what = "the mobile data prompt") { activity.supportFragmentManager.findFragmentByTag("video") as? DialogFragment }
        assertFalse(player.isPlaying)

        // going on, with "don't ask again": playing resumes and the choice is kept
        prompt.requireView().findViewById<Switch>(R.id.sw_switch).isChecked = true
        // The switch is checked before the click so that confirming also saves the choice as true.
        prompt.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor(what = "playing again") { player.isPlaying }
        // The saved value is polled through stored() because the write completes asynchronously.
        waitFor(what = "the choice kept") { stored("key_use_flow") == "true" }

        // leaving the replay stops its player
        controller.pause().stop().destroy()
        assertFalse(player.isPlaying)
    }
}
