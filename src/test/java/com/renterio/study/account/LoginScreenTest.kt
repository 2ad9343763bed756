/*
 * Drives the login screen under Robolectric and checks which login page it shows and which
 * alternative-login icons it offers. Each test opens the account activity through openLogin(). The
 * page helper then reads the fragment in fl_container, and the icon helper reads a child of the
 * more-login row, so assertions look at live view state. Clicks are followed by idle() before the
 * page is read again. freshServer() in setUp keeps every test independent of accounts or sessions
 * made by another.
 */
package com.renterio.study.account

import android.view.View
import app.account.LoginByPwdFragment
import app.account.LoginBySmsFragment
import com.pijiang.edu.R
import com.renterio.study.module.account.AccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @Before
    fun setUp() {
        freshServer()
    }

    /**
     * Casting the fragment held in fl_container to a page type is how each test asserts which
     * login page is on screen.
     */
    private fun page(activity: AccountActivity) = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    private fun icon(activity: AccountActivity, id: Int) = activity.binding.moreLoginView.getChildViewById(id)

    @Test
    fun opensOnTheSmsPageAndSwitchesToPasswordAndBack() {
        val activity = openLogin()
        val sms = page(activity) as LoginBySmsFragment
        // The page holds the activity's own viewModel instance rather than a separate one, so both
        // pages and the activity work on one state object.
        assertSame(activity.viewModel, sms.viewModel)
        assertEquals(View.VISIBLE, icon(activity, R.id.iv_pwd).visibility)
        assertEquals(View.GONE, icon(activity, R.id.iv_sms).visibility)

        icon(activity, R.id.iv_pwd).performClick()
        idle()
        val pwd = page(activity) as LoginByPwdFragment
        assertSame(activity.viewModel, pwd.viewModel)
        assertEquals(View.VISIBLE, icon(activity, R.id.iv_sms).visibility)

        icon(activity, R.id.iv_sms).performClick()
        idle()
        // Switching back yields the same SMS fragment instance, so whatever was typed on it
        // survives the round trip.
        assertSame(sms, page(activity))
    }

    @Test
    fun defaultLoginWayOneOpensThePasswordPage() {
        assertTrue(page(openLogin(defaultLoginWay = 1)) is LoginByPwdFragment)
    }

    @Test
    fun oneClickLoginIsWithdrawnWhenTheCarrierHasNoNumber() {
        val activity = openLogin()
        // supportLogin is a bit mask whose bit 1 is the one-click option; here it is cleared and
        // the icon is hidden.
        assertEquals(0, activity.binding.moreLoginView.supportLogin and 1)
        assertEquals(View.GONE, icon(activity, R.id.iv_oneclick).visibility)

        // asking again runs the pre-login again, which fails the same way: the page stays, nothing opens
        activity.binding.moreLoginView.onMoreLoginItemClick!!(1)
        idle()
        assertEquals(0, activity.binding.moreLoginView.supportLogin and 1)
        assertTrue(page(activity) is LoginBySmsFragment)
        // No activity was started, so the failed pre-login did not leave the screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
