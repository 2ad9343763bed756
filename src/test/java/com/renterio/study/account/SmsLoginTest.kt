/*
 * Logs in by SMS code against the test server. enterCode() fills the phone, asks for a code, waits
 * for the sent toast, types the code the server issued and ticks the terms. The tests then either
 * click login or change one input first. They check where the screen goes, whether AppStore holds
 * a session, and what was written to the app database, which later login screens read. Other tests
 * cover a caller-driven login, the registration of a new phone, a wrong code, missing terms, and
 * the phone-number and countdown rules of the code button.
 */
package com.renterio.study.account

import app.account.LoginBySmsFragment
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.account.SetNickNameActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.waitFor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        freshServer()
    }

    private fun smsPage(activity: AccountActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LoginBySmsFragment

    /** Types the phone, asks for a code, types what the backend sent and ticks the terms. */
    private fun enterCode(activity: AccountActivity, phone: String): LoginBySmsFragment {
        val page = smsPage(activity)
        page.binding.etAccount.setText(phone)
        assertTrue(page.binding.tvGetSmsCode.isEnabled)
        page.binding.tvGetSmsCode.performClick()
        // Waiting for the toast means the server has already issued the code, so smsCode(phone)
        // returns it instead of nothing.
        waitForToast("验证码已发送,注意查收")
        page.binding.etSms.setText(server.smsCode(phone))
        activity.binding.cbCheckBox.isChecked = true
        assertTrue(page.binding.tvLoginBtn.isEnabled)
        return page
    }

    @Test
    fun rightCodeLogsInSavesTheSessionAndOpensMain() {
        val activity = openLogin()
        enterCode(activity, "13800000001").binding.tvLoginBtn.performClick()

        assertEquals(MainActivity::class.java.name, startedBy(activity).component!!.className)
        // The login screen finishes itself after starting main.
        assertTrue(activity.isFinishing)
        assertTrue(AppStore.isLoggedIn())
        val dao = AppDatabaseProvider.instance
        // the session is written in the background, the login record last
        waitFor(what = "login record") { dao.observeLoginRecord().subscribeOn(Schedulers.io()).blockingGet().account == "13800000001" }
        // The stored tokens must equal the ones in AppStore, so memory and database hold the same
        // session.
        assertEquals(AppStore.accessToken, dao.observeToken().subscribeOn(Schedulers.io()).blockingGet().normalToken)
        assertEquals(AppStore.refreshToken, dao.observeRefreshToken().subscribeOn(Schedulers.io()).blockingGet().refreshToken)
        // The user's name shows up after login, so the test polls until it matches rather than
        // reading it once.
        assertEquals("小明", waitFor(what = "user info") { AppStore.getUserInfo()?.name?.takeIf { it == "小明" } })
        // the next login screen fills in the last account
        val next = smsPage(openLogin())
        // ifEmpty turns an empty field into null, so waitFor keeps polling until the last account
        // has been filled in.
        assertEquals("13800000001", waitFor { next.binding.etAccount.text.toString().ifEmpty { null } })
    }

    @Test
    fun loginForACallerReturnsToItWithoutOpeningMain() {
        // With nextAction 1 a successful login only closes the screen and starts nothing, which
        // returns control to whoever opened it.
        val activity = openLogin(nextAction = 1)
        enterCode(activity, "13800000001").binding.tvLoginBtn.performClick()

        waitFor(what = "the screen closing") { activity.isFinishing }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(AppStore.isLoggedIn())
    }

    @Test
    fun newPhoneIsRegisteredAndAskedForANickname() {
        val activity = openLogin()
        enterCode(activity, "13900000009").binding.tvLoginBtn.performClick()

        assertEquals(SetNickNameActivity::class.java.name, startedBy(activity).component!!.className)
        // server.user is non-null for this phone only because the SMS login registered it.
        assertTrue(server.user("13900000009") != null)
    }

    @Test
    fun wrongCodeIsRefusedWithTheServersMessage() {
        val activity = openLogin()
        val page = enterCode(activity, "13800000001")
        // Picks a code certain to differ from the real one: "1111" when the real code happens to
        // be "0000", otherwise "0000".
        page.binding.etSms.setText(if (server.smsCode("13800000001") == "0000") "1111" else "0000")
        page.binding.tvLoginBtn.performClick()

        waitForToast("验证码错误")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AppStore.isLoggedIn())
    }

    @Test
    fun loginWaitsForTheTerms() {
        val activity = openLogin()
        val page = enterCode(activity, "13800000001")
        activity.binding.cbCheckBox.isChecked = false
        page.binding.tvLoginBtn.performClick()

        // The refusal is read with no wait, so it must be raised on the click itself, before any
        // request.
        assertEquals("请同意服务条款", lastToast())
        assertFalse(AppStore.isLoggedIn())
    }

    @Test
    fun phoneNumberRulesAndCountdown() {
        val page = smsPage(openLogin())
        page.binding.etAccount.setText("")
        page.binding.tvGetSmsCode.performClick()
        assertEquals("请输入11位手机号", lastToast())

        page.binding.etAccount.setText("1380000000")
        // Ten digits are too few, so the code button stays disabled.
        assertFalse(page.binding.tvGetSmsCode.isEnabled)
        page.binding.etAccount.setText("138000000011")
        // A twelfth digit is refused with a toast, and the field keeps the first eleven digits.
        assertEquals("请输入有效的手机号码", lastToast())
        assertEquals("13800000001", page.binding.etAccount.text.toString())

        // a code asked for starts the 60 s countdown, which keeps the button off
        page.binding.tvGetSmsCode.performClick()
        waitFor(what = "countdown") { page.binding.tvGetSmsCode.text.endsWith("s后重发") }
        waitForToast("验证码已发送,注意查收")
        page.binding.etAccount.setText("13800000002")
        // While the countdown runs, even a new valid number does not enable the button.
        assertFalse(page.binding.tvGetSmsCode.isEnabled)
    }
}
