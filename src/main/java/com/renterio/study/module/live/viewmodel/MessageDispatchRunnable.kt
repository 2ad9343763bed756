/*
 * Deferred send for LiveViewModel.MessageHandler: owner must be that handler, and each run takes a
 * pooled Message and schedules it after the handler's delayMillis.
 */
package com.renterio.study.module.live.viewmodel

import android.os.Message

/**
 * Posts a delayed message to the live handler; kind 0 sends message 1, kind 1 sends message 2.
 */
class MessageDispatchRunnable(
    private val kind: Int,
    private val owner: Any) : Runnable {
    override fun run() {
        // Only kinds 0 and 1 send anything; any other kind throws, so callers must pass one of
        // those two.
        when (this.kind) {
            0 -> {
                val msg = Message.obtain()
                msg.what = 1
                // An owner of any other type fails here with a ClassCastException.
                val handler = owner as LiveViewModel.MessageHandler
                handler.sendMessageDelayed(msg, handler.delayMillis)
            }
            1 -> {
                val msg = Message.obtain()
                msg.what = 2
                val handler = owner as LiveViewModel.MessageHandler
                handler.sendMessageDelayed(msg, handler.delayMillis)
            }
            else -> throw NullPointerException()
        }
    }
}
