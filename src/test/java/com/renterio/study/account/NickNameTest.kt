/*
 * Checks the set-nickname screen against the test server for an account already logged in with
 * loginAs. submit() builds the activity, types a name and presses next. Each test then looks at
 * what the screen started, which toast it showed, the username stored on the server and the user
 * info held by AppStore. A valid name must reach both the server and AppStore before main opens.
 * Every invalid name must be refused on the device, so the server keeps the original username.
 */
package com.renterio.study.account

import app.bootstrap.AppStore
import com.renterio.study.TestServer
import com.renterio.study.module.account.SetNickNameActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NickNameTest {
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        freshServer()
        loginAs("13800000002")
    }

    private fun submit(name: String): SetNickNameActivity {
        val activity = Robolectric.buildActivity(SetNickNameActivity::class.java).setup().get()
        activity.binding.etName.setText(name)
        activity.binding.btNext.performClick()
        return activity
    }

    @Test
    fun nicknameIsSavedAndMainOpens() {
        val activity = submit("小红_1")
        assertEquals(MainActivity::class.java.name, startedBy(activity).component!!.className)
        assertEquals("小红_1", server.user("13800000002").info.get("username").asString)
        assertEquals("小红_1", AppStore.getUserInfo()!!.name)
    }

    @Test
    fun nicknameRules() {
        // Each pair is an input and the toast it must raise: an empty name, nine characters
        // against the eight-character limit, a space, and a sensitive word.
        for ((name, message) in listOf("" to "请输入昵称", "一二三四五六七八九" to "请输入8个字符以内的名字",
                "a b" to "仅支持中英文、数字、下划线、中划线", "我是badword" to "涉及敏感词，无法操作")) {
            val activity = submit(name)
            assertEquals(message, lastToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // After all four refusals the server still holds the account's starting username, so none
        // of the invalid names was sent.
        assertEquals("0002", server.user("13800000002").info.get("username").asString)
    }
}
