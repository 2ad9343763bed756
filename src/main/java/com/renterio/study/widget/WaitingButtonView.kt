/*
 * Swaps its text for a wait message and turns off clicks while loading, then restores both.
 */
package com.renterio.study.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that waits for its request: while loading it takes no clicks and shows "请稍候…";
 * stopping gives it back its own text.
 */
class WaitingButtonView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var normalText: CharSequence? = null
    var isLoading = false
        private set

    fun startLoading() {
        // A second start would save the wait text as the normal one, so repeated calls are
        // ignored.
        if (isLoading) return
        isLoading = true
        // Saved at start, so any text set while loading is overwritten by stop.
        normalText = text
        text = "请稍候…"
        isClickable = false
    }

    fun stopLoading() {
        if (!isLoading) return
        isLoading = false
        text = normalText
        isClickable = true
    }

    // the other names its users give these
    fun startWaiting() = startLoading()
    fun stopWaiting() = stopLoading()
    fun reset() = stopLoading()
}
