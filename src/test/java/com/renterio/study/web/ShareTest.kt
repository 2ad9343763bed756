/*
 * Checks the share sheet of the web page activity. setUp opens a course page, sends
 * page:setShareInfo through the bridge and waits until the title bar's share icon becomes visible.
 * share opens the sheet from that icon or with page:doShare, lays out the sheet's RecyclerView,
 * taps a row by position and expects the sheet to close. Rows are taken as 0 WeChat friend, 1
 * moments, 2 QQ, 3 QZone and 4 copy link, and each is checked through the intent sent to the
 * WeChat package, the values Tencent records, or the clipboard.
 */
package com.renterio.study.web

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pijiang.edu.R
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private lateinit var page: H5Activity
    private lateinit var url: String

    @Before
    fun setUp() {
        url = freshBackend().baseUrl() + "m/course/detail/101"
        page = openPage(url)
        // the page tells what to share, as the course pages do once loaded
        page.fromPage("""{"action":"page:setShareInfo","params":{"shareTitle":"阅读启蒙体验课","shareDesc":"三节课学会精读",
            "shareImage":"","shareUrl":"$url"},"callback":""}""")
        waitFor(what = "the share icon") { page.findViewById<ImageView>(R.id.iv_right_icon).visibility == View.VISIBLE }
    }

    /** Opens the share sheet from the title bar's share icon (or from the page) and taps its row [type]. */
    private fun share(type: Int, fromPage: Boolean = false) {
        if (fromPage) page.fromPage("""{"action":"page:doShare","params":{"shareTitle":"阅读启蒙体验课","shareUrl":"$url"},"callback":""}""")
        else page.findViewById<ImageView>(R.id.iv_right_icon).performClick()
        // The sheet is the latest dialog that is showing and holds rv_recycleView; takeIf keeps
        // the wait going while some other dialog is the latest.
        val sheet = waitFor(what = "the share sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.rv_recycleView) != null } }
        val rows = sheet.findViewById<RecyclerView>(R.id.rv_recycleView)
        rows.measure(0, 0)
        // Rows only get view holders once the list has been laid out. The !! below fails the test
        // if row [type] falls outside this 1000 by 200 area.
        rows.layout(0, 0, 1000, 200)
        rows.findViewHolderForAdapterPosition(type)!!.itemView.performClick()
        idle()
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun weChatFriendsAndMomentsGetTheLinkThroughTheWeChatSdk() {
        installWeChat()
        val app = RuntimeEnvironment.getApplication()
        // This first share goes through page:doShare rather than the title bar icon.
        share(0, fromPage = true)
        val friend = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", friend.component!!.packageName)
        assertEquals(url, friend.getStringExtra("_wxwebpageobject_webpageUrl"))
        // The friend row sends scene 0, and the moments row below must send 1.
        assertEquals(0, friend.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        // A thumbnail is sent even though shareImage was empty.
        assertNotNull(friend.getByteArrayExtra("_wxobject_thumbdata"))

        share(1)
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
    }

    @Test
    fun qqQZoneAndCopyLink() {
        share(2)
        assertEquals(url, Tencent.lastShareToQQ.getString("targetUrl"))
        assertEquals("阅读启蒙体验课", Tencent.lastShareToQQ.getString("title"))
        share(3)
        assertEquals(1, Tencent.lastShareToQzone.getInt("req_type"))
        assertEquals(url, Tencent.lastShareToQzone.getString("targetUrl"))
        share(4)
        // Row 4 copies the link to the clipboard and starts nothing.
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
