/*
 * One NetStateReceiver is shared by all callers of this singleton. register adds a listener once
 * and registers the receiver for connectivity broadcasts. unregister removes a listener and
 * unregisters the receiver only when no listeners remain.
 */
package net.ixtero

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

object NetStateMonitor {
    private val mReceiver = NetStateReceiver()

    /**
     * 向Receiver中注册listener，并注册Receiver
     */
    fun register(context: Context?, listener: NetStateListener) {
        if (!mReceiver.listeners.contains(listener)) {
            mReceiver.listeners.add(listener)
        }
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        context?.registerReceiver(mReceiver, intentFilter)
    }

    /**
     * 解注册
     */
    fun unregister(context: Context?, listener: NetStateListener?) {
        if (mReceiver.listeners.isNotEmpty()) {
            mReceiver.listeners.remove(listener)
        }
        // The receiver stays registered while any listener remains, so the other listeners keep
        // getting updates.
        if (mReceiver.listeners.isEmpty()) {
            context?.unregisterReceiver(mReceiver)
        }
    }
}
