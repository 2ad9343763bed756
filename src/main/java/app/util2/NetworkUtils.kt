/*
 * Asks ConnectivityManager, through the app context, whether the active network is connected.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import app.base3.App

/**
 * Whether the device is online, for the checks made before a network action.
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, and the == true comparison turns that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isAvailable(): Boolean = isNetworkAvailable()
}
