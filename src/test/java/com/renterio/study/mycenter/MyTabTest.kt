/*
 * Tests the My tab fragment in a bare host activity. The tests check what the tab shows for a
 * logged-in user, which screen each row opens, and that each switch writes its own stored flag.
 * setUp only resets, so each test logs in itself where needed. The second test checks the
 * logged-out path before logging in.
 */
package com.renterio.study.mycenter

import android.view.View
import android.widget.Switch
import app.bootstrap.AppStore
import com.pijiang.edu.R
import com.renterio.study.app.K12Application
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.message.MessageCenterActivity
import com.renterio.study.module.mycenter.AboutActivity
import com.renterio.study.module.mycenter.ExchangeActivity
import com.renterio.study.module.mycenter.MoreSettingActivity
import com.renterio.study.module.mycenter.MyCollectionActivity
import com.renterio.study.module.mycenter.MyInfoActivity
import com.renterio.study.module.order.OrderActivity
import com.renterio.study.webview.H5Activity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    @Before
    fun setUp() {
        fresh()
    }

    @Test
    fun theTabShowsTheUserWithBalanceAndRedPackets() {
        login()
        val (_, tab) = openMyTab()
        // The name comes from the user saved at login and shows at once. The tip view is hidden
        // for a logged-in user.
        assertEquals("小明", tab.binding.myName.text.toString())
        assertEquals(View.GONE, tab.binding.myTip.visibility)
        waitFor(what = "balance") { tab.viewModel.keywordData.value == "100" }
        // waitFor returns the red-packet data once it is set. Its list must hold exactly one
        // entry, 7001.
        assertEquals(7001L, waitFor(what = "red packets") { tab.viewModel.redPacketCardData.value }.list!!.single().id)
    }

    @Test
    fun eachEntryOpensItsScreenAndLoginFirstWhenLoggedOut() {
        val (host, tab) = openMyTab()
        // Logged out, the header shows the login prompt, and the orders row opens the account
        // screen instead.
        assertEquals("登录/注册", tab.binding.myName.text.toString())
        tab.binding.myOrder.performClick()
        assertEquals(AccountActivity::class.java.name, startedBy(host).component!!.className)

        // Logging in after the tab is already open is enough. Each click is matched against the
        // next started activity, in order.
        login()
        for ((row, screen) in listOf(tab.binding.myInfo to MyInfoActivity::class.java, tab.binding.myOrder to OrderActivity::class.java, tab.binding.myExchange to ExchangeActivity::class.java,
                tab.binding.myAnswer to MessageCenterActivity::class.java, tab.binding.myCollection to MyCollectionActivity::class.java,
                tab.binding.mySettings to MoreSettingActivity::class.java, tab.binding.myAbout to AboutActivity::class.java)) {
            row.performClick()
            assertEquals(screen.name, startedBy(host).component!!.className)
        }
        // Coupons open a web page, and only the ending of the url extra is checked.
        tab.binding.myCoupon.performClick()
        assertTrue(startedBy(host).getStringExtra("url")!!.endsWith("/my/coupon/available"))
    }

    @Test
    fun theSwitchesKeepTheirOwnFlags() {
        val (_, tab) = openMyTab()
        // The privacy value is kept so the test can confirm the eye-shield switch leaves it
        // unchanged.
        val privacy = K12Application.getInstance2().privacyAgreed.value
        tab.binding.myEyeshield.findViewById<Switch>(R.id.sw_switch).isChecked = true
        assertTrue(K12Application.getInstance2().isEyeshieldEnabled)
        assertEquals(privacy, K12Application.getInstance2().privacyAgreed.value)
        // The flag is read back from the key-value store, which answers asynchronously.
        waitFor(what = "stored eye-shield flag") { stored("key_eyeshield") == "true" }

        tab.binding.myFlow.findViewById<Switch>(R.id.sw_switch).isChecked = true
        waitFor(what = "stored flow flag") { stored("key_use_flow") == "true" }
        assertFalse(AppStore.isLoggedIn())
    }
}
