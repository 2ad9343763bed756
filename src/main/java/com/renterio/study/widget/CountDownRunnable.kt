/*
 * Each run calls updateText on the given view and keeps no state of its own.
 */
package com.renterio.study.widget

/**
 * CountDownTextView's tick: shows the time left again (which schedules the next tick).
 */
class CountDownRunnable(private val view: CountDownTextView) : Runnable {
    override fun run() {
        view.updateText()
    }
}
