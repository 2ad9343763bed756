/*
 * Tests the WeChat login from the login screen. A WeChat answer is fed to WXEntryActivity, then
 * the phone-binding screen runs, and the tests check what the test server stores and which screen
 * opens next. weChatAnswers first triggers the login request and then builds the answer, so by
 * default the answer carries the state that WeChatLogin.pendingState holds after the request.
 * bindPhone fills in CheckSmsActivity with the SMS code the server recorded for the phone. The
 * Huawei case builds its binding intent by hand instead of going through a login.
 */
package com.renterio.study.account

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.widget.TextView
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import com.pijiang.edu.R
import com.pijiang.edu.wxapi.WXEntryActivity
import com.renterio.study.TestServer
import com.renterio.study.data.dto.HuaweiLoginDTO
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.account.CheckSmsActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.letAnswersLand
import com.renterio.study.waitFor
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wechat.api.WeChatLogin

/** WeChat login and binding a phone to a WeChat or Huawei account. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    /**
     * A getter, so every use reads TestServer.get() again instead of keeping the first instance.
     */
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        // Runs before every test, ahead of the openid properties that several tests add to user
        // 13800000001.
        freshServer()
    }

    /** The login screen asks WeChat for a code, and WeChat answers (with the request's state unless told another), as the WeChat app hands it to the entry activity. */
    private fun weChatAnswers(login: AccountActivity, code: String, state: String? = null) {
        // Runs before the answer is built, so the default state is read only after the request has
        // been made.
        login.wxLoginFactory!!.login()
        // errCode 0 is the SDK's OK code. WXEntryActivity posts the code only for an OK answer
        // with a non-empty code and a state equal to pendingState.
        val extras = Bundle().also { SendAuth.Resp().apply { errCode = 0; this.code = code; this.state = state ?: WeChatLogin.pendingState }.toBundle(it) }
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        // The checksum extra is computed from the same content, SDK version and package placed in
        // the other extras, so the four values have to change together.
        val answer = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
        // setup runs onCreate, which hands the intent to the SDK and finishes the activity.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    /** Types the phone and the code the backend sent it, and confirms. */
    private fun bindPhone(next: Intent, phone: String): CheckSmsActivity {
        val check = Robolectric.buildActivity(CheckSmsActivity::class.java, next).setup().get()
        assertEquals("请绑定手机号", check.binding.tvWelcomeTip.text.toString())
        check.binding.etAccount.setText(phone)
        check.binding.tvGetSmsCode.performClick()
        // The click requests the code asynchronously, so the test polls the server until it has
        // one for the phone.
        check.binding.etSms.setText(waitFor(what = "the code") { server.smsCode(phone) })
        check.binding.tvConfirmBtn.performClick()
        return check
    }

    @Test
    fun unboundWeChatBindsAPhoneThenMainOpens() {
        val login = openLogin()
        weChatAnswers(login, "C1")
        // the screen gets the login result as Android hands it on: through a parcel
        val parcel = Parcel.obtain().also { startedBy(login).writeToParcel(it, 0); it.setDataPosition(0) }
        val next = Intent.CREATOR.createFromParcel(parcel)
        // An unbound WeChat answer leads to the binding screen with bizType 4. The Huawei case
        // below uses 5.
        assertEquals(4, next.getIntExtra("bizType", 0))
        val check = bindPhone(next, "13800000001")

        assertEquals(MainActivity::class.java.name, startedBy(check).component!!.className)
        // The server stores the WeChat code with a "wx_" prefix as the openid, so code C1 becomes
        // wx_C1.
        assertEquals("wx_C1", server.user("13800000001").info.get("openid").asString)
        // User info reaches AppStore asynchronously, so the test waits for the bound account
        // instead of checking it once.
        waitFor(what = "the bound user") { AppStore.getUserInfo()?.takeIf { it.accountName == "13800000001" && it.openid == "wx_C1" } }
    }

    @Test
    fun boundWeChatLogsIn() {
        // Code C2 maps to openid wx_C2, which now already belongs to this user. The answer
        // therefore logs in directly, with no binding screen.
        server.user("13800000001").info.addProperty("openid", "wx_C2")
        val login = openLogin()
        weChatAnswers(login, "C2")
        assertEquals(MainActivity::class.java.name, startedBy(login).component!!.className)
        waitFor(what = "user info") { AppStore.getUserInfo()?.takeIf { it.accountName == "13800000001" } }
    }

    @Test
    fun answerWithAnotherStateIsIgnored() {
        server.user("13800000001").info.addProperty("openid", "wx_C4")
        val login = openLogin()
        // The state "forged" differs from pendingState, so WXEntryActivity posts nothing.
        weChatAnswers(login, "C4", state = "forged")
        // Gives any asynchronous answer time to land before the test checks that no screen was
        // started.
        letAnswersLand(500)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun phoneBoundToAnotherWeChatIsReboundOnlyWhenConfirmed() {
        // The phone is already bound to wx_OLD, while code C3 maps to wx_C3.
        server.user("13800000001").info.addProperty("openid", "wx_OLD")
        val login = openLogin()
        weChatAnswers(login, "C3")
        val check = bindPhone(startedBy(login), "13800000001")
        val dialog = waitFor(what = "a dialog") {
            check.supportFragmentManager.fragments.filterIsInstance<AlertDialogBuilder>().lastOrNull()?.takeIf { it.view != null }
        }
        // Until the dialog is confirmed, the server keeps the old openid.
        assertEquals("wx_OLD", server.user("13800000001").info.get("openid").asString)
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(MainActivity::class.java.name, startedBy(check).component!!.className)
        assertEquals("wx_C3", server.user("13800000001").info.get("openid").asString)
    }

    @Test
    fun huaweiAccountIsBoundToAPhone() {
        // what a Huawei sign-in would hand over; nothing in the app produces one yet
        val huawei = HuaweiLoginDTO(null, null, "hwOpen", "hwUnion", null)
        val intent = Intent().setClassName("com.pijiang.edu", CheckSmsActivity::class.java.name)
            .putExtra("bizType", 5).putExtra("huaweiResult", huawei)
        val check = bindPhone(intent, "13900000005")
        assertEquals(MainActivity::class.java.name, startedBy(check).component!!.className)
        assertEquals("hwUnion", server.user("13900000005").info.get("unionId").asString)
        // Only the phone that went through binding gets the union id.
        assertNull(server.user("13800000001").info.get("unionId"))
    }
}
