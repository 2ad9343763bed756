/*
 * Drives the wallet screens under Robolectric against the shared test server: the balance and
 * credit pages, the coupon and red-packet web pages, and redeeming course codes on the exchange
 * screens. Each test builds an activity, clicks its views, then checks the intent the activity
 * started and the server's JSON data that the app's calls change. setUp runs first, so every test
 * begins from what fresh() leaves, with the user logged in. The address test also posts to the
 * server directly, using the token that login leaves in AppStore.
 */
package com.renterio.study.mycenter

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.AppStore
import app.webview.share.H5Navigator
import com.google.gson.JsonParser
import com.pijiang.edu.R
import com.renterio.study.module.mycenter.BalanceActivity
import com.renterio.study.module.mycenter.CreditActivity
import com.renterio.study.module.mycenter.ExchangeActivity
import com.renterio.study.module.mycenter.ExchangeAddressActivity
import com.renterio.study.module.mycenter.ExchangeDescribeActivity
import com.renterio.study.TestServer
import com.renterio.study.webview.H5Activity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * A getter, so each use asks TestServer for the current server instead of keeping one captured
     * when the test object was made.
     */
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        fresh()
        login()
    }

    /**
     * True when the server's enrolment list for this account's phone number has an entry with the
     * given termId; it fails if either key is absent.
     */
    private fun enrolled(termId: Long) =
        server.data().getAsJsonObject("courseEnrolments").getAsJsonArray("13800000001").any { it.asJsonObject["termId"].asLong == termId }

    @Test
    fun theBalanceAndTheCreditRecords() {
        val balance = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        // The balance and credit labels are polled with waitFor until they show the server's
        // values 100 and 7, so the asserts do not depend on when the screen's requests finish.
        waitFor(what = "balance") { balance.binding.tvBlance.text.toString() == "100" }
        val credit = Robolectric.buildActivity(CreditActivity::class.java).setup().get()
        waitFor(what = "credit") { credit.binding.myCredit.text.toString() == "7" }
        // Two credit records are expected in the adapter once the credit figure has arrived.
        assertEquals(2, credit.adapter.itemCount)
        // The title bar's right-hand text opens the credit rules as a web page, so only the url
        // extra of the started intent is checked.
        credit.binding.customTitle.getChildView(com.renterio.study.R.id.custom_title_tv_title_right)!!.performClick()
        assertTrue(startedBy(credit).getStringExtra("url")!!.endsWith("/cms/h5/rules/credit"))
    }

    @Test
    fun theCouponAndRedPacketPagesLinkTheirNotes() {
        // openMyTab gives the hosting activity and its My tab; the coupon entry starts an
        // H5Activity from the host, and that intent is replayed to build the coupon page.
        val (host, tab) = openMyTab()
        tab.binding.myCoupon.performClick()
        val coupons = Robolectric.buildActivity(H5Activity::class.java, startedBy(host)).setup().get()
        coupons.findViewCached<ImageView>(R.id.iv_right_icon)!!.performClick()
        assertTrue(startedBy(coupons).getStringExtra("url")!!.endsWith("/my/coupon/usage"))

        // The red-packet list is opened directly with a url built by H5Navigator, so no host
        // screen is needed before its right-hand notes text is checked.
        val redPackets = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("url", H5Navigator.buildUrl("/redpack/list"))).setup().get()
        val notes = redPackets.findViewCached<TextView>(R.id.iv_right_text)!!
        assertEquals("使用说明", notes.text.toString())
        notes.performClick()
        assertTrue(startedBy(redPackets).getStringExtra("url")!!.endsWith("/redpack/rules"))
    }

    @Test
    fun aCourseCodeIsRedeemedOnce() {
        // Redeeming is tried three times on one screen: a valid code, the same code again, and an
        // unknown one.
        val exchange = Robolectric.buildActivity(ExchangeActivity::class.java).setup().get()
        exchange.titleBar!!.getChildView(com.renterio.study.R.id.custom_title_tv_title_right)!!.performClick()
        assertEquals(ExchangeDescribeActivity::class.java.name, startedBy(exchange).component!!.className)
        exchange.binding.etCode.setText("READ2024")
        exchange.binding.tvSubmit.performClick()
        // A valid code ends on the order result page and enrols the account in term 105, which
        // enrolled reads back from the server data.
        assertTrue(startedBy(exchange).getStringExtra("url")!!.contains("/order/result?out_trade_no="))
        assertTrue(enrolled(105))

        // Submitting the already used code again adds a fragment (the dialog) instead of starting
        // a screen.
        exchange.binding.tvSubmit.performClick()
        waitFor(what = "dialog") { exchange.supportFragmentManager.fragments.isNotEmpty() }
        // An unknown code gets a toast asking for a correct code.
        exchange.binding.etCode.setText("NOPE")
        exchange.binding.tvSubmit.performClick()
        waitFor(what = "toast") { lastToast() == "请输入正确的兑换码" }
    }

    @Test
    fun aCodeWithTextbooksAsksForTheAddress() {
        val exchange = Robolectric.buildActivity(ExchangeActivity::class.java).setup().get()
        exchange.binding.etCode.setText("BOOK2024")
        exchange.binding.tvSubmit.performClick()
        // BOOK2024 does not finish straight away: the started intent leads to the address screen,
        // which is then built from that very intent.
        val ask = startedBy(exchange)
        assertEquals(ExchangeAddressActivity::class.java.name, ask.component!!.className)
        val address = Robolectric.buildActivity(ExchangeAddressActivity::class.java, ask).setup().get()
        // The address screen first shows the account's existing address as name and phone.
        waitFor(what = "address") { address.binding.tvText1.text.toString() == "小明妈妈 13800000001" }
        address.binding.frameClick.performClick()
        val list = startedBy(address)
        assertTrue(list.getStringExtra("url")!!.endsWith("/address/list"))
        // The list page is fetched over HTTP from the test server, and its content must contain
        // page:setAddress.
        assertTrue(URL(list.getStringExtra("url")).readText().contains("page:setAddress"))
        // an address added as the page adds it is saved on the user and listed
        val add = URL(server.baseUrl() + "edu/api/mob/v1/account/shipping/add").openConnection() as HttpURLConnection
        add.requestMethod = "POST"
        add.doOutput = true
        // The request carries, as its token header, the access token that login left in AppStore.
        add.setRequestProperty("token", AppStore.accessToken)
        add.outputStream.use { it.write("""{"receiveName":"小明奶奶","receiveMobile":"13800000003","receiveProvince":"浙江",
            "receiveCity":"杭州市","receiveDistrict":"西湖区","receiveAddress":"文三路2号"}""".toByteArray()) }
        // The reply's result.receiveId must be 6003, the id that the activity result below passes
        // back.
        assertEquals(6003, JsonParser.parseString(add.inputStream.reader().readText()).asJsonObject["result"].asJsonObject["receiveId"].asInt)
        // The list page's return is simulated by delivering RESULT_OK with id 6003 to the address
        // screen, for the list intent it started.
        shadowOf(address).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("id", 6003L))
        waitFor(what = "picked address") { address.binding.tvText1.text.toString() == "小明奶奶 13800000003" }
        address.binding.tvSubmit.performClick()
        // Submitting with the picked address opens a page whose url carries type=exchange, and the
        // code still enrols term 105.
        assertTrue(startedBy(address).getStringExtra("url")!!.contains("type=exchange"))
        assertTrue(enrolled(105))
        // The BOOK2024 entry in the server's courseCodes must now hold receiveId 6003, so the
        // picked address was sent and not the one shown first.
        assertEquals(6003, server.data().getAsJsonArray("courseCodes").map { it.asJsonObject }.single { it["code"].asString == "BOOK2024" }["receiveId"].asInt)
    }
}
