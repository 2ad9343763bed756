/*
 * Keeps a count of started activities in the shared app.activeCount field and logs activity
 * creation, start, stop and destruction. When an activity starts while the count is 0, it collects
 * app and device details and sends them through ServerApi before raising the count. These details
 * are the app name, version, channel, OS, SDK level, brand, IMEI, device id, model, board, MAC,
 * carrier and network type. onActivityStopped lowers the count, and reaching zero is logged as
 * going to the background.
 */
package app.bootstrap

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.util.io2Main
import app.error.ServerApi
import com.renterio.study.app.K12Application
import com.pijiang.edu.R
import app.res.AppUtils
import app.res.AppUtils.log
import app.base3.App
import app.util2.DeviceUtil

class AppLifecycleCallbacks(private val app: K12Application) : Application.ActivityLifecycleCallbacks {
override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    log("K12Application", "$activity" + "onActivityCreated")
}

override fun onActivityStarted(activity: Activity) {
    log("K12Application", "$activity" + "onActivityStarted")
    // The count is 0 only when no activity sits between start and stop, so this block runs at
    // launch and after every full return from the background. The check has to come before the
    // increment at the end of the method, or it would never see 0.
    if (app.activeCount == 0) {
        //切到前台
        log("K12Application", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle")
        //是否开启了App读取电话状态权限
        val callPhonePermission =
            ContextCompat.checkSelfPermission(
                app,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED

        //App 名字
        val prd =  App.getInstance().getString(R.string.app_name)
        // 版本号
        val prv = AppUtils.getVersionName(App.getInstance())
        //渠道名
        var channel: String? = App.getInstance().packageManager.getApplicationInfo(App.getInstance().packageName, PackageManager.GET_META_DATA).metaData.getString("third_channel")
        Log.d("channel", "third_channel:$channel")

        // When the third_channel meta-data is missing or empty, the channel becomes ONLINE, so the
        // report never carries a null or empty channel.
        if (channel == null || channel.isEmpty()) {
            //如果没有，那么设定是线上渠道
            Log.d("channel", "BuildConfig third_channel:ONLINE")
            channel = "ONLINE"
        }

        //操作系统
        val os = "Android"


        //Android 版本
        val sdk = Build.VERSION.SDK_INT.toString()

        //设备的品牌
        val brd = Build.BRAND

        //服务提供商
        var opr = ""
        //设备的 IMEI
        val iei = if (callPhonePermission) DeviceUtil.getImei(App.getInstance()) else ""

        //device unique id
        val udi = DeviceUtil.getUniqueDeviceId(App.getInstance())

        //设备的机型
        val mod = Build.MODEL

        //设备硬件的名称
        val brd2 = Build.BOARD

        //网卡 mac
        val wfm = DeviceUtil.getMacAddress(App.getInstance())

        // Carrier detection needs READ_PHONE_STATE, and without it opr stays empty. A null IMSI,
        // including one from a caught SecurityException, gives "unknow". An IMSI whose prefix
        // matches none of the four listed leaves opr empty.
        if (callPhonePermission) {
            val tel = App.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val imsi = try { tel.subscriberId } catch (e: SecurityException) { null }
                if (imsi == null) {
                    opr = "unknow"
                } else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                    opr = "中国移动"
                } else if (imsi.startsWith("46001")) {
                    opr = "中国联通"
                } else if (imsi.startsWith("46003")) {
                    opr = "中国电信"
                }
            }
        }

        // 网络状态
        val context = App.getInstance().applicationContext
        // Network state resolution: a missing ConnectivityManager or no active network gives
        // "disconnect", and an active network that is not connected gives "unknown".
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var cnw = "unknown"
        if (manager == null) {
            cnw = "disconnect"
        } else {
            val activeNetworkInfo = manager.activeNetworkInfo
            if (activeNetworkInfo == null) {
                cnw = "disconnect"
            } else if (!activeNetworkInfo.isConnected) {
                cnw = "unknown"
            } else {
                val networkType = activeNetworkInfo.typeName
                if ("WIFI".equals(networkType, true)) {
                    cnw = "wifi"
                } else if ("MOBILE".equals(networkType, true)) {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    if (telephonyManager == null) {
                        cnw = "unknown"
                    } else {
                        // Maps the mobile subtype to a generation label, for example
                        // NETWORK_TYPE_LTE becomes "4g" and NETWORK_TYPE_UMTS becomes "3g". Any
                        // subtype not listed here stays "unknown".
                        when (telephonyManager.networkType) {
                            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA -> cnw = "2g"
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSUPA -> cnw = "3g"
                            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA -> cnw = "4g"
                            else -> cnw = "unknown"
                        }
                    }
                } else {
                    cnw = "unknown"
                }
            }
        }

        // The first argument is an empty string and the other values go in the order collected
        // above. The finally handler is NoOpLambda, so nothing is done when the call completes.
        ServerApi.getInstance5().reportAppInfo(
            "",
            prd, prv, channel,
            os, sdk, brd, iei, udi, mod, brd2, wfm, opr, cnw
        ).io2Main(
            finally =  NoOpLambda
        )
    }
    // The increment runs on every start, including the one that triggered the report, so the count
    // always equals the number of started activities.
    app.activeCount++
}

override fun onActivityResumed(activity: Activity) {
}

override fun onActivityPaused(activity: Activity) {
}

override fun onActivityStopped(activity: Activity) {
    log("K12Application", "$activity" + "onActivityStopped")
    // Mirrors the increment in onActivityStarted. Once the count drops back to 0, the next
    // activity start sends the report again.
    app.activeCount--
    if (app.activeCount == 0) {
        //切到后台
        log("K12Application", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle")
    }
}

override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
}

override fun onActivityDestroyed(activity: Activity) {
    log("K12Application", "$activity" + "onActivityDestroyed")
}
}
