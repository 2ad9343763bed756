/*
 * Tests the payment screen and the order list under Robolectric against a reset BackendServer. It
 * covers paying by balance, by Alipay and by WeChat, and orders that are already paid or expired.
 * Each test opens PayActivity for a seeded order id and clicks through it. It then reads the
 * server's JSON (payOrders, payBalances, courseEnrolments) to see what the payment changed.
 * Channel outcomes are set up front: PayTask.answer fixes what the Alipay SDK returns, and
 * PayRoutes.channelPaid records on the server that a channel was paid. setUp logs in before any
 * screen is opened, and tearDown puts PayTask's answer back for the next test.
 */
package com.renterio.study.pay

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import app.dialog.InformDialog
import app.error.ServerApi
import app.res.AppUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.pijiang.edu.wxapi.WXPayEntryActivity
import com.renterio.study.TestServer
import com.renterio.study.backend.BackendServer
import com.renterio.study.backend.PayRoutes
import com.renterio.study.R
import com.renterio.study.module.order.OrderActivity
import com.renterio.study.module.order.OrderListFragment
import com.renterio.study.module.pay.PayActivity
import com.renterio.study.waitFor
import com.tencent.mm.opensdk.modelpay.PayResp
import io.reactivex.schedulers.Schedulers
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * Set in setUp and read by the helpers below.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // reset() restores the seeded data, so orders, balances and enrolments changed by an
        // earlier test do not carry over.
        server = TestServer.get().also { it.reset() }
        // The token is cleared first, so the login below starts with no session.
        AppStore.accessToken = null
        // Logs in on the io scheduler and blocks for the first result, so the session exists
        // before any activity is built.
        ServerApi.getInstance().loginAuth(false, "13800000001", AppUtils.md5("123456"), 0).subscribeOn(Schedulers.io()).blockingFirst()
    }

    @After
    fun tearDown() = PayTask.answer("6001", null)

    /**
     * Advances the main looper's clock by ms (300 by default) and runs every task that falls due,
     * so posted work and short delays complete.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open(orderId: String): PayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java).putExtra("orderId", orderId)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        // The pay button's text starting with 支付¥ marks that the order's pay info has been loaded
        // and shown; open returns only then.
        waitFor(what = "pay info") { activity.binding.btPay.text.startsWith("支付¥") }
        return activity
    }

    /**
     * The order's JSON object from the server's payOrders; first throws NoSuchElementException for
     * an unknown id. It is the server's own object, so addProperty on it changes the server's
     * data.
     */
    private fun order(id: String): JsonObject =
        server.data().getAsJsonArray("payOrders").map { it.asJsonObject }.first { it["orderId"].asString == id }

    /**
     * The account's balance as an integer, read from payBalances under its phone number.
     */
    private fun balance() = server.data().getAsJsonObject("payBalances")["13800000001"].asInt

    private fun enrolled(termId: Int) =
        server.data().getAsJsonObject("courseEnrolments").getAsJsonArray("13800000001").any { it.asJsonObject["termId"].asInt == termId }

    /**
     * Text of the last TextView inside the latest toast's view; null when no toast was shown or
     * its view is not a ViewGroup. It does not run the looper first.
     */
    private fun lastToast(): String? {
        val view = ShadowToast.getLatestToast()?.view as? ViewGroup ?: return null
        return (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().lastOrNull()?.text?.toString()
    }

    /** Waits until the activity opened a web page (the result page), and returns its address. */
    private fun resultPage(activity: PayActivity): String =
        waitFor(what = "result page") { generateSequence { shadowOf(activity).nextStartedActivity }.firstNotNullOfOrNull { it.getStringExtra("url") } }

    @Test
    fun balanceCoveringTheOrderPaysItAndOpensTheResult() {
        val activity = open("O1001")
        // O1001 shows 支付¥0 and hides the channel choices, the case where the balance covers the
        // whole order.
        assertEquals("支付¥0", activity.binding.btPay.text.toString())
        assertEquals(View.GONE, activity.binding.llPayItemContainer.visibility)
        // The countdown is polled until its text begins with the 支付剩余时间00: prefix.
        waitFor(what = "countdown") { activity.binding.tvCountdown.text.startsWith("支付剩余时间00:") }

        activity.binding.btPay.performClick()
        // resultPage drains the started intents, so the intent to the result page is consumed
        // here.
        assertTrue(resultPage(activity).endsWith("/m/order/result?out_trade_no=O1001"))
        assertEquals("支付成功", lastToast())
        // Paying finishes the screen, marks the order with status 1, leaves the balance at 1 and
        // enrols the account in term 105.
        assertTrue(activity.isFinishing)
        assertEquals(1, order("O1001")["status"].asInt)
        assertEquals(1, balance())
        assertTrue(enrolled(105))
    }

    @Test
    fun balanceShortOfTheOrderIsRefused() {
        val activity = open("O1001")
        // The balance is lowered after the screen has loaded, so the button still offers payment
        // by balance and it is the server that refuses it.
        server.data().getAsJsonObject("payBalances").addProperty("13800000001", 50)

        activity.binding.btPay.performClick()
        waitFor(what = "refusal") { lastToast() == "余额不足" }
        // A refusal changes nothing: the screen stays open, the order keeps status 0, the balance
        // stays 50 and no enrolment is added.
        assertFalse(activity.isFinishing)
        assertEquals(0, order("O1001")["status"].asInt)
        assertEquals(50, balance())
        assertFalse(enrolled(105))
    }

    @Test
    fun alipayAnswersCancelledByDefaultAndTheOrderStaysUnpaid() {
        val activity = open("O1002")
        // O1002 has 199 left to pay, so the channel choices are visible and Alipay is checked from
        // the start.
        assertEquals("支付¥199", activity.binding.btPay.text.toString())
        assertEquals(View.VISIBLE, activity.binding.llPayItemContainer.visibility)
        assertTrue(activity.binding.cbAlipay.isChecked)

        activity.binding.btPay.performClick()
        // Asking for an Alipay payment records a channel on the server's order, which is how the
        // test knows the request was made.
        waitFor(what = "Alipay request") { order("O1002").has("channel") }
        // After a second on the looper, the cancelled answer has left no toast, no web page and an
        // unpaid order.
        idle(1000)
        assertNull(lastToast())
        // Drains every started intent and fails if any of them carries a url extra.
        assertNull(generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.hasExtra("url") })
        assertEquals(0, order("O1002")["status"].asInt)

        // Back on an unpaid order asks for confirmation through a dialog fragment tagged pay
        // instead of finishing.
        activity.onBackPressed()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("pay") as AlertDialogBuilder
        assertEquals("确认要取消支付吗?", dialog.message)
    }

    @Test
    fun alipayPaidAnswerIsVerifiedWithTheServer() {
        // The SDK is made to answer paid with trade number T1, and the server is told the same, so
        // the app's check with the server agrees.
        PayTask.answer("9000", "T1")
        PayRoutes.channelPaid(server, "ALIPAY", "O1002", "T1")
        val activity = open("O1002")

        activity.binding.btPay.performClick()
        assertTrue(resultPage(activity).endsWith("/m/order/result?out_trade_no=O1002"))
        assertEquals("支付成功", lastToast())
        assertEquals(1, order("O1002")["status"].asInt)
        // The trade number T1 is stored on the order, the balance ends at 0 and term 102 is
        // enrolled.
        assertEquals("T1", order("O1002")["tradeNo"].asString)
        assertEquals(0, balance())
        assertTrue(enrolled(102))
    }

    @Test
    fun alipayPaidAnswerWithoutTheChannelsWordShowsTheFailure() {
        // Only the SDK says paid here; the server was not told, so the payment is not accepted.
        PayTask.answer("9000", "T2")
        val activity = open("O1002")

        activity.binding.btPay.performClick()
        // waitFor returns the latest dialog once it is an InformDialog; the order stays unpaid and
        // the screen stays open.
        val dialog = waitFor(what = "failure dialog") { ShadowDialog.getLatestDialog() as? InformDialog }
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertEquals(0, order("O1002")["status"].asInt)
    }

    @Test
    fun wechatPayNeedsTheWechatAppAndItsAnswerIsVerified() {
        val activity = open("O1002")
        // Tapping the WeChat row moves the check from Alipay to WeChat.
        activity.binding.llWechatItem.performClick()
        assertTrue(activity.binding.cbWechat.isChecked)
        assertFalse(activity.binding.cbAlipay.isChecked)

        activity.binding.btPay.performClick()
        // With no WeChat app present the attempt ends in a toast, yet the server's order has
        // already been given the WEIXIN channel.
        waitFor(what = "no WeChat") { lastToast() == "微信未安装!" }
        assertEquals("WEIXIN", order("O1002")["channel"].asString)

        // WeChat's answer, as the WeChat app sends it to the entry activity
        PayRoutes.channelPaid(server, "WEIXIN", "O1002", "W1")
        // PayResp with errCode 0 is written into the extras the way the WeChat SDK serialises it.
        val extras = Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it) }
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        // The message extras and checksum are built like those the WeChat app sends, with the
        // checksum computed by the SDK's own routine over the same content, SDK version and
        // package, so the SDK in the entry activity accepts the intent.
        val answer = Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
        // Building the entry activity delivers the answer; the pay screen then opens the result
        // page and the order becomes paid.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()

        assertTrue(resultPage(activity).endsWith("/m/order/result?out_trade_no=O1002"))
        assertEquals(1, order("O1002")["status"].asInt)
    }

    @Test
    fun paidOrderShowsTheServersWordAndBackLeavesAtOnce() {
        // The order is marked paid before the screen opens, so open() is not used; the test waits
        // for the state view instead of the pay text.
        order("O1001").addProperty("status", 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java).putExtra("orderId", "O1001")
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        waitFor(what = "state view") { activity.binding.stateView.visibility == View.VISIBLE }
        assertEquals("订单已支付", activity.binding.stateView.message)

        // With a paid order, back finishes the screen at once, without the confirmation dialog.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun expiredOrderShowsTheTimeoutDialogThatClosesThePayScreen() {
        // O1003's pay time is over, so the screen shows a dialog tagged INVALID DIALOG and
        // replaces the countdown with 订单已经失效.
        val activity = open("O1003")
        val dialog = waitFor(what = "timeout dialog") { activity.supportFragmentManager.findFragmentByTag("INVALID DIALOG") as AlertDialogBuilder? }
        assertEquals("订单已经失效", activity.binding.tvCountdown.text.toString())

        // Dismissing the dialog and running the looper closes the pay screen.
        dialog.dismiss()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun timeoutDialogCancelledByBackIsRemovedAndStillClosesThePayScreen() {
        val activity = open("O1003")
        val dialog = waitFor(what = "timeout dialog") { activity.supportFragmentManager.findFragmentByTag("INVALID DIALOG") as AlertDialogBuilder? }

        // Cancelling the dialog, as back does, removes its fragment and still finishes the screen.
        dialog.requireDialog().cancel()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("INVALID DIALOG"))
        assertTrue(activity.isFinishing)
    }

    /**
     * A 1200dp tall screen lets the list lay out all three orders, since childCount counts only
     * the rows that are attached.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun myOrdersShowNoCountdownOnAPaidOrderWhosePayTimeIsNotOver() {
        // O1001 is marked paid on the server while its pay time has not run out.
        order("O1001").addProperty("status", 1)
        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val list = (activity.supportFragmentManager.fragments.single() as OrderListFragment).binding.rvList
        // The looper runs on each poll so the list's load and layout go on until three rows exist.
        waitFor(what = "orders") { idle(); list.childCount == 3 }
        // Row 2 is O1001, the oldest of the three.
        val row = list.getChildAt(2)
        assertEquals("已完成", row.findViewById<TextView>(R.id.tv_statue).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_countdown).visibility)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun myOrdersShowAnOrderPaidHereAsDoneAndAnUnpaidOneWithItsCountdown() {
        // O1001 is paid through the pay screen itself, and the test waits for the server to record
        // it.
        open("O1001").binding.btPay.performClick()
        waitFor(what = "paid") { order("O1001")["status"].asInt == 1 }

        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val list = (activity.supportFragmentManager.fragments.single() as OrderListFragment).binding.rvList
        waitFor(what = "orders") { idle(); list.childCount == 3 }
        // text gives a view's text only while the view is visible, so null stands for a hidden
        // view.
        fun text(row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        // newest first: O1003 (its pay time over), O1002 (unpaid), O1001 (paid above)
        assertEquals(listOf("已关闭", "待支付", "已完成"), (0..2).map { text(it, R.id.tv_statue) })
        assertEquals("订单号：O1002", text(1, R.id.tv_orderid))
        // The unpaid order's countdown must read between 29:50 and 30:00, as the regex allows.
        assertTrue(text(1, R.id.tv_countdown)!!.matches(Regex("剩余支付时间：(29:5\\d|30:00)")))
        assertEquals("应付：¥299", text(1, R.id.tv_price))
        assertNull(text(2, R.id.tv_countdown))
        // The closed order shows the date and time it closed, and it has no action button.
        assertTrue(text(0, R.id.tv_addition_desc)!!.matches(Regex("于\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}关闭")))
        assertNull(text(0, R.id.btn_action))
        assertTrue(text(1, R.id.tv_teachers)!!.matches(Regex("老师：.+")))
        // the unpaid row's view reused for the paid order shows no countdown
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 2)
        // After the holder bound to O1002 is rebound to position 2 (O1001), the clock runs 1100ms,
        // past one second, so a countdown left from the earlier binding would have had a tick to
        // show.
        idle(1100)
        assertEquals(listOf("已完成", null), listOf(text(1, R.id.tv_statue), text(1, R.id.tv_countdown)))
    }
}
