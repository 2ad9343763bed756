/*
 * Maps each connectivity broadcast to one NetType and passes it to every registered listener;
 * intents with any other action are ignored.
 */
package net.ixtero

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.util.Locale

/**
 * NetStateMonitor's receiver: on each connectivity change it works out the NetType of the active
 * network (WIFI, mobile as CMNET or CMWAP by its APN, else NONE) and tells every listener.
 */
class NetStateReceiver : BroadcastReceiver() {
    val listeners: MutableList<NetStateListener> = mutableListOf()

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val netType = getNetType(context)
        // Iterates over a copy, so a listener may add or remove listeners during the call without
        // breaking the loop.
        for (listener in listeners.toList()) {
            listener.onNetworkChanged(netType)
        }
    }

    @Suppress("DEPRECATION")
    private fun getNetType(context: Context): NetType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) return NetType.NONE
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetType.WIFI
            ConnectivityManager.TYPE_MOBILE ->
                if (info.extraInfo?.lowercase(Locale.getDefault()) == "cmnet") NetType.CMNET else NetType.CMWAP
            else -> NetType.NONE
        }
    }
}
