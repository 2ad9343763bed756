/*
 * Drives the lesson's bonus activities from the teacher's console and checks what the student sees
 * and what the test server records. A coupon activity opens a pop-up: tapped, it claims the
 * coupon, and left alone, it closes once its time runs out. A red-packet activity starts a rain of
 * falling packets in the bonus fragment's view, and the packets are tapped through real touch
 * events. Each test opens the lesson first, so the notices reach a chat that is already signed in.
 */
package com.renterio.study.liveclass

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.live.loggedIn
import com.renterio.study.live.recorded
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment
import com.renterio.study.module.live.bonusactivity.RedPacketView
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BonusTest {
    @Before
    fun onlyThisLessonListens() {
        loggedIn()
    }

    /**
     * Polls for the newest dialog that is showing and holds a view with this id, so it skips an
     * earlier pop-up that is still on screen.
     */
    private fun shown(id: Int): Dialog = waitFor(what = "a pop-up with $id") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null }
    }

    /**
     * Throws if the dialog has no view with this id.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aTappedCouponPopUpClaimsTheCoupon() {
        openLesson()
        teacher("LIVE_BONUS_ACTIVITY", "start_bonus_activity", 602)
        // a tap anywhere on the pop-up takes the coupon before its 10 s run out
        shown(R.id.coupon_to_receive_time).findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        val got = shown(R.id.coupon_use_value)
        assertEquals("20", got.text(R.id.coupon_use_value))
        assertEquals("满99可用", got.text(R.id.coupon_use_condition))
        assertEquals(1, TestServer.get().records("couponBind").size)
        got.findViewById<View>(R.id.coupon_received_btn)!!.performClick()
    }

    @Test
    fun anUntouchedCouponPopUpClosesAfterItsTenSecondsWithoutTheCoupon() {
        openLesson()
        teacher("LIVE_BONUS_ACTIVITY", "start_bonus_activity", 602)
        val popUp = shown(R.id.coupon_to_receive_time)
        // Half a second past the pop-up's 10 s, on the looper's clock.
        idleFor(10_500)
        waitFor(what = "the pop-up closed") { !popUp.isShowing }
        assertEquals(0, TestServer.get().records("couponBind").size)
    }

    @Test
    fun aCouponPopUpClosedWithBackIsNotFollowedByANoCouponPopUp() {
        openLesson()
        teacher("LIVE_BONUS_ACTIVITY", "start_bonus_activity", 602)
        val popUp = shown(R.id.coupon_to_receive_time)
        popUp.onBackPressed()
        idleFor(10_500)
        // Checks every dialog shown, not only the latest, for a visible no-coupon result.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.coupon_result_non_btn) != null })
    }

    /** Taps the first falling packet through the view's own touch handling. */
    private fun RedPacketView.tapAPacket() {
        val p = redpacketlist[0]
        // Only an ACTION_DOWN is sent, aimed at the packet's centre as worked out from its own
        // position and size.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x + p.width / 2f, p.y + p.height / 2f, 0))
    }

    @Test
    fun theRedPacketRainIsGrabbedOnce() {
        val lesson = openLesson()
        // the rain's animator asks for frames without end: frames come only as the test's clock runs (by default one
        // looper idle would run them, and the whole 10 s rain, at once)
        ShadowChoreographer.setPaused(true)
        val rain = (lesson.supportFragmentManager.findFragmentById(R.id.fl_cup_fragment_container) as BonusActivityFragment).binding.redPacketRobbing
        teacher("LIVE_BONUS_ACTIVITY", "start_bonus_activity", 601)
        // The packet list fills only once the countdown ends and packets fall, so waiting on it
        // avoids tapping an empty list.
        waitFor(what = "the packets falling after 3-2-1-GO") { rain.redpacketlist.isNotEmpty() }
        rain.tapAPacket()
        // a second tap in the same rain asks for nothing (were it sent, the server's refusal would clear the win)
        rain.tapAPacket()
        val won = shown(R.id.red_packet_result_yes_amount)
        val grabs = TestServer.get().recorded("redPacketGrab")
        assertEquals("one grab a rain", 1, grabs.size)
        // The shown amount is the recorded amount over 100 with trailing zeros dropped: 150 shows
        // as 1.5 and 200 as 2.
        assertEquals((grabs[0].get("amount").asLong / 100.0).toBigDecimal().stripTrailingZeros().toPlainString(), won.text(R.id.red_packet_result_yes_amount))
        won.findViewById<View>(R.id.red_packet_result_yes_btn)!!.performClick()
        // the same rain again: the server gives each student one packet of it
        teacher("LIVE_BONUS_ACTIVITY", "start_bonus_activity", 601)
        waitFor(what = "the second rain") { rain.redpacketlist.isNotEmpty() }
        rain.tapAPacket()
        // The no-win result appears and the grab count stays at one, so the second rain sent no
        // grab.
        shown(R.id.red_packet_result_non_btn).findViewById<View>(R.id.red_packet_result_non_btn)!!.performClick()
        assertEquals(1, TestServer.get().recorded("redPacketGrab").size)
    }
}
