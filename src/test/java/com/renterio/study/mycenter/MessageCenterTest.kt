/*
 * Exercises the message center. It fetches push messages from the test server, stores them in the
 * message database and shows an unread count on each tab. badge() reads a tab's count off its
 * custom view, page() waits for the list fragment of a list type, and stored() reads the rows of a
 * type from the database. In these tests the badge at tab index 0 follows list type 1 and the
 * badge at index 1 follows type 0. Each test starts from a reset server and a logged-in user.
 */
package com.renterio.study.mycenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.message.MessageCenterDbProvider
import app.message.ui.MessageListFragment
import com.google.gson.JsonParser
import com.pijiang.edu.R
import com.renterio.study.module.message.MessageCenterActivity
import com.renterio.study.TestServer
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        fresh()
        login()
    }

    /** The unread count drawn on the tab's own view (0 when hidden). */
    private fun badge(center: MessageCenterActivity, tab: Int) = center.binding.tabLayout.getTabAt(tab)!!.customView!!
        .findViewById<TextView>(R.id.tv_count).takeIf { it.visibility == View.VISIBLE }?.text?.toString()?.toInt() ?: 0

    private fun page(center: MessageCenterActivity, listType: Int): MessageListFragment =
        waitFor(what = "list $listType") { center.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().firstOrNull { it.listType == listType && it.view != null } }

    private fun stored(type: Int) = MessageCenterDbProvider.instance.observeMessages(1001, type).let { live ->
        waitFor(what = "stored $type") { live.observeForever {}; live.value }
    }

    @Test
    fun messagesAreFetchedStoredAndCountedPerTab() {
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        waitFor(what = "badges") { badge(center, 0) == 1 && badge(center, 1) == 1 }
        val tasks = page(center, 1).binding.rvList
        waitFor(what = "task rows") { tasks.adapter!!.itemCount == 2 }
        assertEquals("上课提醒", (page(center, 1).adapter.items[0].data as k.a.a.g.db.message.model.MessagePO).msg!!.title)
    }

    @Test
    fun tappingAMessageMarksItReadAndOpensItsLink() {
        server.data().getAsJsonArray("pushMessages")[0].asJsonObject.getAsJsonObject("msg").addProperty("appLinkUrl", server.baseUrl() + "m/ad/new-term")
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = page(center, 1)
        waitFor(what = "task rows") { list.binding.rvList.adapter!!.itemCount == 2 }
        // Measures and lays the list out by hand so that a view holder exists for position 0.
        // Without this, findViewHolderForAdapterPosition gives null and the !! fails.
        layout(list.binding.rvList)
        list.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor(what = "badge cleared") { badge(center, 0) == 0 }
        assertEquals(1, stored(1).single().readStatus)
        assertEquals(H5Activity::class.java.name, startedBy(center).component!!.className)
    }

    @Test
    fun aNewPushMessageIsAddedOnRefresh() {
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        waitFor(what = "first fetch") { badge(center, 1) == 1 }
        // pushTime is the current time, so this message is newer than the seeded ones and is
        // stored first.
        server.data().getAsJsonArray("pushMessages").add(JsonParser.parseString("""{"id":9003,"phone":null,"pushTime":${System.currentTimeMillis()},
            "expireTime":4102444800000,"type":0,"msg":{"text":"新活动","title":"春季班","bigImageUrl":"","appLinkType":0,"appLinkUrl":""}}"""))
        Thread.sleep(5)
        page(center, 0).viewModel.fetchNewMessages()
        waitFor(what = "second activity message") { badge(center, 1) == 2 }
        // Type-0 messages come back newest first: the added title, then the seeded one.
        assertEquals(listOf("春季班", "寒假班"), stored(0).map { it.msg!!.title })
    }

    @Test
    fun leavingATabMarksItsMessagesRead() {
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        waitFor(what = "badges") { badge(center, 0) == 1 }
        // Leaving the first tab clears its unread count, while the second tab keeps its own.
        center.binding.tabLayout.getTabAt(1)!!.select()
        waitFor(what = "tasks read") { badge(center, 0) == 0 }
        assertEquals(1, badge(center, 1))
    }

    private fun layout(view: RecyclerView) {
        view.measure(1080, 1920)
        view.layout(0, 0, 1080, 1920)
    }
}
