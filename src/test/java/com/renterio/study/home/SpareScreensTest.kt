/*
 * Exercises screens reached only from tests: the example screen's counter and server call, the
 * debug link page, and the emoji picker with its pattern lookup. Each screen is built directly
 * with Robolectric and driven by clicks.
 */
package com.renterio.study.home

import android.app.Activity
import android.widget.GridView
import androidx.viewpager.widget.ViewPager
import app.widget.span.EmojiPatterns
import app.widget.span.LinkClickListener
import com.pijiang.edu.R
import com.quatetia.H5ArbitraryActivity
import com.renterio.study.module.example.ExampleActivity
import com.renterio.study.waitFor
import com.renterio.study.webview.H5Activity
import com.renterio.study.widget.emoji.EmojiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens nothing starts (the example and the debug pages) and the chat's emoji picker. */
@RunWith(RobolectricTestRunner::class)
class SpareScreensTest {

    @Test
    fun theExampleCountsAndAsksTheServer() {
        startApp()
        val example = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        example.binding.btnPlus1.performClick()
        example.binding.btnPlus1.performClick()
        idle()
        // Two taps give the value 2, formatted through the same string resource the screen uses;
        // idle runs posted updates before the text is read.
        assertEquals(example.getString(R.string.current_value, 2), example.binding.button.text.toString())

        example.binding.btnGetWeather.performClick()
        // the answer comes two seconds later, from the server's ping
        waitFor(what = "the ping") { example.binding.button3.text.contains("服务器时间") }
        // Once the answer is shown, the view model's loading flag is false again.
        assertEquals(false, example.viewModel.loading.value)
    }

    @Test
    fun theDebugPageOpensTheTypedLink() {
        startApp()
        val page = Robolectric.buildActivity(H5ArbitraryActivity::class.java).setup().get()
        page.binding.etLink.setText("http://127.0.0.1/m/any")
        page.binding.btnGoH5.performClick()
        // The typed text goes unchanged into the url extra of the H5Activity the button starts.
        val opened = startedBy(page)
        assertEquals(H5Activity::class.java.name, opened.component!!.className)
        assertEquals("http://127.0.0.1/m/any", opened.getStringExtra("url"))
    }

    @Test
    fun theEmojiPickerHandsOnTheTappedCode() {
        // a ViewPager makes its pages only once it is in a window: show the picker on a screen
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = EmojiView(screen, null)
        var picked: String? = null
        // The listener stores the code it is handed, so the click below can be checked through
        // picked.
        view.setListener(object : LinkClickListener { override fun onLinkClick(link: String) { picked = link } })
        screen.setContentView(view)
        idle()
        val grid = view.findViewById<ViewPager>(R.id.vp_panel).getChildAt(0) as GridView
        // The first page is a GridView holding every emoji, so its adapter count equals the whole
        // list.
        assertEquals(EmojiPatterns.emojis.size, grid.adapter.count)
        // Clicks position 2 with a view from the adapter, as the grid would on a tap; the third
        // code is the one handed on.
        grid.performItemClick(grid.adapter.getView(2, null, grid), 2, grid.adapter.getItemId(2))
        assertEquals("[流泪]", picked)
        // the code is found in a message and has its picture; an unknown one has none
        val matcher = EmojiPatterns.EMOJI_PATTERN.matcher("好的[流泪]")
        assertTrue(matcher.find())
        assertEquals("[流泪]", matcher.group())
        assertNull(EmojiPatterns.getDrawable(view.context, "[不存在]"))
    }
}
