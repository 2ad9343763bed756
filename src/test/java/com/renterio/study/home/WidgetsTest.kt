/*
 * Opens the name editor after startApp and checks its title bar text, the clear icon of its text
 * box and the back button, which finishes the screen.
 */
package com.renterio.study.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.renterio.study.R
import com.renterio.study.module.mycenter.MyInfoEditNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared title bar and clearable text box where a screen uses them (the name editor). */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    @Test
    fun theTitleBarNamesTheScreenAndGoesBackAndTheTextBoxClearsWithItsIcon() {
        startApp()
        val edit = Robolectric.buildActivity(MyInfoEditNameActivity::class.java).setup().get()
        idle()
        val title = edit.titleBar!!
        assertEquals("姓名", title.findViewById<TextView>(R.id.custom_title_tv_title).text.toString())

        // the delete icon shows while there is text, and a tap on it empties the box
        val box = edit.binding.cetName
        assertEquals("小明", box.text.toString())
        // compoundDrawables[2] is the right drawable, where the delete icon sits while the box
        // holds text.
        assertNotNull(box.compoundDrawables[2])
        val now = SystemClock.uptimeMillis()
        // One pixel inside the right padding edge, so the touch lands on the icon's area.
        val x = box.width - box.paddingRight - 1f
        // A down and an up at the same point and time make one tap on the icon.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10f, 0))
        assertEquals("", box.text.toString())
        assertNull(box.compoundDrawables[2])

        title.findViewById<View>(R.id.custom_title_iv_back).performClick()
        assertTrue(edit.isFinishing)
    }
}
