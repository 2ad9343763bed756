/*
 * Registers itself for the decor view's global layout callbacks when made. On each layout pass, it
 * compares the visible frame with the window height.
 */
package app.live.overlay

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells [listener] when the soft keyboard of [activity] shows and hides, from the part of the window it leaves
 * visible (the class was missing; written from its caller, the search screen).
 */
class KeyboardVisibilityWatcher(activity: Activity, var listener: Callback?) : ViewTreeObserver.OnGlobalLayoutListener {

    interface Callback {
        fun onVisible()
        fun onHidden()
    }

    private val root = activity.window.decorView
    /**
     * Starts false, so a keyboard already open at the first layout is reported through onVisible.
     */
    private var visible = false

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        // A keyboard takes more than a quarter of the window's height; only a change is told.
        val shown = root.height - frame.bottom > root.height / 4
        if (shown == visible) return
        visible = shown
        if (shown) listener?.onVisible() else listener?.onHidden()
    }
}
