/*
 * Reads three device identifiers from system services and gives an empty string instead of null or
 * an exception.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * The device identifiers sent with the app's reports (the class was missing; its members are written from their
 * callers). Each gives "" where the system withholds the value.
 */
object DeviceUtil {
    /**
     * Reading deviceId needs the phone-state permission, and recent Android versions refuse it to
     * ordinary apps; the SecurityException becomes "".
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getImei(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
    } catch (e: Exception) {
        ""
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The Wi-Fi service is taken from applicationContext so it holds no activity. Recent Android
     * versions report a fixed dummy address instead of the real one.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getMacAddress(context: Context): String = try {
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.macAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
