/*
 * Robolectric tests of the phone-check flow: a check screen is built with a bizType and phone, the
 * code the server issued is typed in, and the screen opened next is checked. Password cases go on
 * through SetPassActivity and then compare the server's stored password with AppUtils.md5 of the
 * typed text. Every test starts from freshServer's seeded data with nobody logged in.
 */
package com.renterio.study.account

import android.content.Intent
import android.widget.TextView
import app.dialog.AlertDialogBuilder
import app.res.AppUtils
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.module.account.CheckSmsActivity
import com.renterio.study.module.account.SetNickNameActivity
import com.renterio.study.module.account.SetPassActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckSmsTest {
    /**
     * A getter, so each use goes through TestServer.get and reaches the one shared server.
     */
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        freshServer()
    }

    /**
     * bizType picks the flow; the tests use 3 for registration, 1 for a forgotten password, 2 for
     * setting one and 1001 for a change while logged in.
     */
    private fun checkSms(bizType: Int, phone: String): CheckSmsActivity {
        val intent = Intent().setClassName("com.pijiang.edu", CheckSmsActivity::class.java.name)
            .putExtra("bizType", bizType).putExtra("accountName", phone)
        return Robolectric.buildActivity(CheckSmsActivity::class.java, intent).setup().get()
    }

    /** Asks for the code, types it and confirms; returns the screen that opens next. */
    private fun verify(activity: CheckSmsActivity, phone: String): Intent {
        // Clicking asks the server for a code; the wait for the toast makes sure it was issued
        // before the code is read.
        activity.binding.tvGetSmsCode.performClick()
        waitForToast("验证码已发送,注意查收")
        // The code is read back from the server, polling until it exists.
        activity.binding.etSms.setText(waitFor(what = "the code") { server.smsCode(phone) })
        activity.binding.tvConfirmBtn.performClick()
        return startedBy(activity)
    }

    private fun setPassword(next: Intent, password: String): SetPassActivity {
        // Fails early if the check opened any screen other than SetPassActivity.
        assertEquals(SetPassActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(SetPassActivity::class.java, next).setup().get()
        activity.binding.pwdLay.edittext.setText(password)
        activity.binding.tvConfirmBtn.performClick()
        return activity
    }

    @Test
    fun registerSetsAPasswordThenAsksForANickname() {
        val check = checkSms(3, "13900000009")
        assertEquals("注册手机号", check.binding.tvWelcomeTip.text.toString())
        val setPass = setPassword(verify(check, "13900000009"), "abc123")
        assertEquals("请设置密码", setPass.binding.tvWelcomeTip.text.toString())

        // Registration goes on to the nickname screen rather than the main one.
        assertEquals(SetNickNameActivity::class.java.name, startedBy(setPass).component!!.className)
        assertEquals("密码设置成功！", lastToast())
        // The server keeps the AppUtils.md5 value of the typed password, not the text itself.
        assertEquals(AppUtils.md5("abc123"), server.user("13900000009").password)
    }

    @Test
    fun forgotPasswordResetsItAndGoesToMain() {
        val setPass = setPassword(verify(checkSms(1, "13800000001"), "13800000001"), "newpass1")
        assertEquals("请重新设置密码", setPass.binding.tvWelcomeTip.text.toString())

        // A reset password leads straight to the main screen.
        assertEquals(MainActivity::class.java.name, startedBy(setPass).component!!.className)
        assertEquals("密码修改成功！", lastToast())
        assertEquals(AppUtils.md5("newpass1"), server.user("13800000001").password)
    }

    @Test
    fun setPasswordForAnAccountWithout() {
        setPassword(verify(checkSms(2, "13800000002"), "13800000002"), "abcdef")
        // Waits on the server rather than on a screen, since this case checks only the stored
        // password.
        waitFor(what = "password stored") { server.user("13800000002").password == AppUtils.md5("abcdef") }
    }

    @Test
    fun shortPasswordIsRefused() {
        // A 3-character password, below the 6 the screen requires.
        val setPass = setPassword(verify(checkSms(1, "13800000001"), "13800000001"), "abc")
        assertEquals("请设置6位以上密码", lastToast())
        // A refused password opens no next screen.
        assertNull(shadowOf(setPass).nextStartedActivity)
        // The account's seeded password is still stored, so the refusal never reached the server.
        assertEquals(AppUtils.md5("123456"), server.user("13800000001").password)
    }

    @Test
    fun loggedInPhoneCheckChangesThePassword() {
        // Logged in first, since 1001 is the flow for a signed-in user.
        loginAs("13800000001")
        setPassword(verify(checkSms(1001, "13800000001"), "13800000001"), "changed1")
        waitFor(what = "password stored") { server.user("13800000001").password == AppUtils.md5("changed1") }
    }

    @Test
    fun registeredPhoneIsSentToLogin() {
        val check = checkSms(3, "13800000001")
        check.binding.tvGetSmsCode.performClick()
        // Waits for an AlertDialogBuilder whose view already exists, so its text can be read.
        val dialog = waitFor(what = "a dialog") {
            check.supportFragmentManager.fragments.filterIsInstance<AlertDialogBuilder>().lastOrNull()?.takeIf { it.view != null }
        }
        assertEquals("手机号“13800000001”已注册\n您可以直接去登陆", dialog.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // Confirming the dialog closes the check screen.
        assertTrue(check.isFinishing)
    }
}
