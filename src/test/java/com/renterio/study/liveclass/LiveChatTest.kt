/*
 * Checks the lesson chat both as the student sees it and as the IM service stores it. History and
 * the teacher's messages appear, and the student's own message goes to the group once and shows
 * once. Sending is refused within 3 s of the last message or when the text is blank. Emoji picked
 * from the panel join the text, mute notices show as system items and change the mute state, and
 * link markup shrinks to its text.
 */
package com.renterio.study.liveclass

import android.view.View
import android.widget.EditText
import android.widget.GridView
import com.pijiang.edu.R
import com.renterio.study.live.loggedIn
import com.renterio.study.waitFor
import com.renterio.study.widget.emoji.EmojiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    @Test
    fun theChatShowsHistoryAndOthersMessagesAndSendsMineOnce() {
        loggedIn()
        // Said before entering, so it can only reach the chat through the history loaded on entry.
        teacherSays("上课前的话")
        val lesson = openLesson()
        waitFor(what = "the history") { lesson.chatItems().any { it.content == "上课前的话" } }
        teacherSays("同学们好")
        waitFor(what = "the teacher's message") { lesson.chatRows().any { it.contains("同学们好") } }

        lesson.findViewById<View>(R.id.ll_input_panel).performClick()
        lesson.findViewById<EditText>(R.id.et_content_real).setText("老师好")
        lesson.findViewById<View>(R.id.tv_send_tmp).performClick()
        // The student's own messages carry sender 1001 on the IM service.
        waitFor(what = "my message on the IM service") { roomMessages().any { it.get("sender").asString == "1001" && it.text() == "老师好" } }
        waitFor(what = "my message in the chat") { lesson.chatItems().any { it.content == "老师好" } }
        // idleFor moves only the looper's clock, while the sleep gives real time to work off the
        // main thread, so a late echo of the sent message would have arrived before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(700)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("my message shows once", 1, lesson.chatItems().count { it.content == "老师好" })
    }

    @Test
    fun aSecondMessageWithin3SecondsIsRefused() {
        loggedIn()
        val lesson = openLesson()
        lesson.findViewById<View>(R.id.ll_input_panel).performClick()
        val send = { text: String ->
            lesson.findViewById<EditText>(R.id.et_content_real).setText(text)
            lesson.findViewById<View>(R.id.tv_send_tmp).performClick()
        }
        send("第一句")
        waitFor(what = "the first message") { roomMessages().any { it.text() == "第一句" } }
        send("第二句")
        // Runs the click's pending main-looper work so the toast is shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("你发言太快了，不要频繁刷屏哦〜", lastToast())
        // Waits out the 3 s limit in real time before the third message.
        Thread.sleep(3000)
        send("第三句")
        waitFor(what = "the message after 3 s") { roomMessages().any { it.text() == "第三句" } }
        // The refused second message never reached the group.
        assertTrue(roomMessages().none { it.text() == "第二句" })
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        loggedIn()
        val lesson = openLesson()
        lesson.findViewById<View>(R.id.ll_input_panel).performClick()
        // Spaces alone count as empty.
        lesson.findViewById<EditText>(R.id.et_content_real).setText("   ")
        lesson.findViewById<View>(R.id.tv_send_tmp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入内容", lastToast())
        Thread.sleep(500)
        // After half a second, no message from the student is on the service.
        assertTrue(roomMessages().none { it.get("sender").asString == "1001" })
    }

    @Test
    fun emojiAndSymbolsGoIntoTheMessage() {
        loggedIn()
        val lesson = openLesson()
        lesson.findViewById<View>(R.id.ll_input_panel).performClick()
        lesson.findViewById<View>(R.id.iv_switch_real).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = waitFor(what = "the emoji page") { firstGrid(lesson.findViewById<EmojiView>(R.id.emoji_view)) }
        // Clicks the first emoji the way the grid's item listener would be called.
        grid.performItemClick(grid, 0, grid.adapter.getItemId(0))
        val emoji = lesson.findViewById<EditText>(R.id.et_content_real).text.toString()
        assertTrue("an emoji went into the input", emoji.isNotEmpty())
        lesson.findViewById<EditText>(R.id.et_content_real).append("好!")
        lesson.findViewById<EmojiView>(R.id.emoji_view).findViewById<View>(R.id.tv_send).performClick()
        // The emoji and the appended text go out as one message.
        waitFor(what = "the message with the emoji") { roomMessages().any { it.text() == emoji + "好!" } }
    }

    @Test
    fun systemNoticesShowInTheChat() {
        loggedIn()
        val lesson = openLesson()
        teacher("LIVE_CHAT_ROOM_NOTICE", "mute_all")
        val notice = lesson.getString(R.string.forbidden_all)
        waitFor(what = "the mute notice") { lesson.chatItems().any { it.isSystem == true && it.content == notice } }
        // Muting everyone sets the mute status to 2, and unmuting sets it back to 0.
        assertEquals(2, lesson.viewModel.muteStatus.value)
        teacher("LIVE_CHAT_ROOM_NOTICE", "unmute_all")
        waitFor(what = "the unmute notice") { lesson.chatItems().any { it.content == lesson.getString(R.string.free_all) } }
        assertEquals(0, lesson.viewModel.muteStatus.value)
    }

    @Test
    fun aLinkInAMessageShowsOnlyItsText() {
        loggedIn()
        val lesson = openLesson()
        teacherSays("看<a href=\"https://x.cn\">这里</a>")
        val row = waitFor(what = "the message with the link") { lesson.chatRows().firstOrNull { it.contains("这里") } }
        assertTrue(row, row.contains("看这里"))
        // The row holds the anchor's text with no markup.
        assertTrue(row, !row.contains("<a"))
    }

    /**
     * Depth-first search for the first GridView under the view, or null.
     */
    private fun firstGrid(v: View): GridView? = when (v) {
        is GridView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstGrid(v.getChildAt(it)) }
        else -> null
    }
}
