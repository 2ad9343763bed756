/*
 * Tests the settings and about screens. The tests cover the masked phone and password-change
 * entry, binding and unbinding a third-party account, clearing the cache, logging out, closing the
 * account, and the about screen's links and hidden switch. Actions that need confirmation go
 * through confirm(), which waits for the newest AlertDialogBuilder fragment to have a view and
 * then calls its button listener directly. Each test begins with a reset server and a logged-in
 * user.
 */
package com.renterio.study.mycenter

import android.widget.TextView
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import app.model.holder.LabelHolder
import app.util2.EventBus
import app.util2.StorageUtils
import com.pijiang.edu.BuildConfig
import com.pijiang.edu.R
import com.renterio.study.module.account.CheckSmsActivity
import com.renterio.study.module.mycenter.AboutActivity
import com.renterio.study.module.mycenter.ExchangePhoneActivity
import com.renterio.study.module.mycenter.MoreSettingActivity
import com.renterio.study.module.mycenter.widget.MyCenterItemLay
import com.renterio.study.TestServer
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        fresh()
        login()
    }

    private fun open() = Robolectric.buildActivity(MoreSettingActivity::class.java).setup().get()

    private fun text(row: MyCenterItemLay, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Presses the dialog's button that runs the action (the one AlertDialogBuilder calls confirm). */
    private fun confirm(activity: MoreSettingActivity) {
        // Waits first for the dialog fragment to be added, then for its view to exist, before
        // pressing.
        val dialog = waitFor(what = "dialog") { activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogBuilder>().lastOrNull() }
        waitFor(what = "dialog shown") { dialog.view }
        // Button index 0 runs the action, and null is passed as the clicked view.
        AlertDialogBuilder.ButtonListener(0, dialog).onClick(null)
    }

    @Test
    fun theSettingsShowTheMaskedPhoneAndThePasswordCheck() {
        val settings = open()
        waitFor(what = "phone") { text(settings.binding.modifyMobile, R.id.tv_subText) == "138****0001" }
        assertEquals("修改密码", text(settings.binding.modifyPwd, R.id.tv_mainText))
        settings.binding.modifyPwd.performClick()
        val check = startedBy(settings)
        assertEquals(CheckSmsActivity::class.java.name, check.component!!.className)
        // The password check must be opened with bizType 1001.
        assertEquals(1001, check.getIntExtra("bizType", 0))
        // The phone-change screen is built on its own to check its title.
        val phone = Robolectric.buildActivity(ExchangePhoneActivity::class.java).setup().get()
        assertEquals("更换手机号", phone.titleBar!!.findViewById<TextView>(com.renterio.study.R.id.custom_title_tv_title).text.toString())
    }

    @Test
    fun weChatIsBoundWithTheAuthorizationCodeAndUnbound() {
        val settings = open()
        // A sticky event carrying the code abc binds the account. The server stores the openid
        // wx_abc, and the row then shows the bound name.
        EventBus.postSticky(LabelHolder("abc"))
        waitFor(what = "bound") { server.user("13800000001").info.get("openid")?.asString == "wx_abc" }
        waitFor(what = "bound name") { text(settings.binding.bingdingWx, R.id.tv_subText) == "微信用户" }

        settings.binding.bingdingWx.performClick()
        // Tapping the bound row asks to unbind. Confirming removes the openid on the server and
        // empties the row's sub-text.
        confirm(settings)
        waitFor(what = "unbound") { !server.user("13800000001").info.has("openid") }
        waitFor(what = "unbound name") { text(settings.binding.bingdingWx, R.id.tv_subText) == "" }
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        val app = RuntimeEnvironment.getApplication()
        // A 2048-byte file under the images cache makes the row show 2.00KB, since 2048 / 1024 =
        // 2.
        val cached = File(StorageUtils.getCacheDirectory(app), "images/x").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        val settings = open()
        assertEquals("2.00KB", text(settings.binding.myClearcache, R.id.tv_subText))
        settings.binding.myClearcache.performClick()
        confirm(settings)
        waitFor(what = "cleared") { lastToast() == "清除成功！" }
        assertFalse(cached.exists())
        // After clearing, the size uses a different format, 0.0B.
        assertEquals("0.0B", text(settings.binding.myClearcache, R.id.tv_subText))
    }

    @Test
    fun loggingOutAndClosingTheAccount() {
        var settings = open()
        // Logout takes effect as soon as it is confirmed: no wait is needed before checking the
        // store and that the screen is finishing.
        settings.binding.tvExit.performClick()
        confirm(settings)
        assertFalse(AppStore.isLoggedIn())
        assertTrue(settings.isFinishing)

        // Closing the account goes through the server, so the test waits for the logout and then
        // expects the user record to be gone.
        login()
        settings = open()
        settings.binding.tvCloseAccount.performClick()
        confirm(settings)
        waitFor(what = "closed") { !AppStore.isLoggedIn() }
        assertNull(server.user("13800000001"))
    }

    @Test
    fun aboutShowsTheVersionOpensTheTermsAndHidesTheDeveloperSwitch() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(BuildConfig.VERSION_NAME, text(about.binding.aboutVersion, R.id.tv_subText))
        about.binding.aboutService.performClick()
        assertTrue(startedBy(about).getStringExtra("url")!!.endsWith("/my/terms"))
        about.binding.aboutPrivacy.performClick()
        assertTrue(startedBy(about).getStringExtra("url")!!.endsWith("/my/privacy"))
        // Thirteen taps on the version row turn on the developer functions flag in the key-value
        // store.
        repeat(13) { about.binding.aboutVersion.performClick() }
        waitFor(what = "developer switch") { stored(AboutActivity.KEY_DEVELOPMENT_FUNCTIONS) == "true" }
    }
}
