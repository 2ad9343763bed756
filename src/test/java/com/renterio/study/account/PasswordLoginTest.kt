/*
 * Logs in by password against the test server and checks each outcome the backend can return.
 * login() fills phone and password on the password page, ticks the terms box and clicks login.
 * dialog() waits for the newest alert dialog fragment that has a view. The tests check that a
 * correct password opens main and sets the session, and that wrong passwords first toast and then
 * show a dialog with the retries left. They also check that an account without a password, and an
 * unknown phone, are each offered a next step that opens CheckSmsActivity with its own bizType.
 */
package com.renterio.study.account

import android.widget.TextView
import app.account.LoginByPwdFragment
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import com.pijiang.edu.R
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.account.CheckSmsActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {
    @Before
    fun setUp() {
        freshServer()
    }

    private fun login(activity: AccountActivity, phone: String, password: String): LoginByPwdFragment {
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LoginByPwdFragment
        page.binding.etAccount.setText(phone)
        page.binding.pwdLay.edittext.setText(password)
        activity.binding.cbCheckBox.isChecked = true
        // Asserting that the button is enabled makes a missing input fail here, instead of showing
        // up later as a result that never comes.
        assertTrue(page.binding.tvLoginBtn.isEnabled)
        page.binding.tvLoginBtn.performClick()
        return page
    }

    private fun dialog(activity: AccountActivity) = waitFor(what = "a dialog") {
        // takeIf skips a dialog fragment that is added but has no view yet, because the tests read
        // its widgets through requireView().
        activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogBuilder>().lastOrNull()?.takeIf { it.view != null }
    }

    @Test
    fun rightPasswordLogsInAndOpensMain() {
        val activity = openLogin(defaultLoginWay = 1)
        login(activity, "13800000001", "123456")

        assertEquals(MainActivity::class.java.name, startedBy(activity).component!!.className)
        assertTrue(AppStore.isLoggedIn())
    }

    @Test
    fun wrongPasswordsCountDownTheTriesLeft() {
        val activity = openLogin(defaultLoginWay = 1)
        login(activity, "13800000001", "654321")
        waitForToast("手机号或密码错误")
        assertFalse(AppStore.isLoggedIn())

        login(activity, "13800000001", "654321")
        val title = dialog(activity).requireView().findViewById<TextView>(R.id.tv_title).text.toString()
        // The first wrong password only toasts. The second opens a dialog whose title adds the
        // retries left, here 3.
        assertEquals("手机号或密码错误\n您今天还有3次重试机会", title)
    }

    @Test
    fun accountWithoutPasswordIsOfferedToSetOne() {
        val activity = openLogin(defaultLoginWay = 1)
        login(activity, "13800000002", "123456")

        dialog(activity).requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        val next = startedBy(activity)
        assertEquals(CheckSmsActivity::class.java.name, next.component!!.className)
        // This flow opens the SMS check with bizType 2 and the phone as accountName. The register
        // offer below uses 3.
        assertEquals(2, next.getIntExtra("bizType", 0))
        assertEquals("13800000002", next.getStringExtra("accountName"))
    }

    @Test
    fun unknownPhoneIsOfferedToRegister() {
        val activity = openLogin(defaultLoginWay = 1)
        login(activity, "13900000009", "123456")

        dialog(activity).requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(3, startedBy(activity).getIntExtra("bizType", 0))
    }
}
