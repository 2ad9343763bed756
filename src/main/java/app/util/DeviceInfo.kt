/*
 * Computes a level-based color, reads the install channel from manifest metadata, and builds an
 * encrypted device description. encryptDeviceInfo gathers values into JSON, encrypts its UTF-8
 * bytes with AES using a key from JniUtil, and passes the ciphertext to ByteEncoder.encode.
 */
package app.util

import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Log
import app.base3.App
import app.res.AppUtils
import app.util2.ByteEncoder
import app.util2.DeviceUtil
import com.renterio.study.utils.JniUtil
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

fun levelColor(level: Int): Int {
    // Clamps the level to 10..80, so percent runs from 0.125 to 1.
    val lev = if (level < 10) {
        10
    } else if (level > 80) {
        80
    } else {
        level
    }
    // Example: level 40 gives percent 0.5, which yields alpha 90, red 105, green 95 and blue 30;
    // level 80 yields 180, 10, 10 and 0.
    val percent = lev / 80f // 0-1
    val alpha = (180 * percent).toInt()
    val red = (200 - 190 * percent).toInt()
    val green = (180 - 170 * percent).toInt()
    val blue = (60 - 60 * percent).toInt()
    return Color.argb(alpha, red, green, blue)
}

fun getThirdChannel(): String? {
    val context = App.getInstance()
    val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
    var cha =  appInfo.metaData.getString("third_channel")
    Log.d("channel","third_channel:"+cha)
    // Missing or empty metadata falls back to ONLINE, so the result is never null.
    if (cha == null || cha.isEmpty()) {
        cha = "ONLINE"
        Log.d("channel","BuildConfig third_channel:"+cha)

    }
    return cha
}

fun encryptDeviceInfo(): String {
    val deviceId = DeviceUtil.getUniqueDeviceId(App.getInstance())
    val version = AppUtils.getAppVersion(App.getInstance())
    val channel = getThirdChannel()
    val phoneModel = android.os.Build.MODEL
    val phoneBrand = android.os.Build.BRAND
    val json = JSONObject()
    if (deviceId != null) {
        json.put("deviceId", deviceId)
    }
    if (version != null) {
        json.put("version", version)
    }
    if (channel != null) {
        json.put("androidPacketChannel", channel)
    }
    if (phoneModel != null) {
        // Joins brand and model with a space; a null brand leaves a leading space.
        json.put("phoneModel", (phoneBrand ?: "") + " " + phoneModel)
    }
    val devicedata = json.toString()
    // The plain JSON goes to AppUtils.putString before encryption.
    AppUtils.putString("deviceid", devicedata)
    val byte_Data = devicedata.toByteArray()
    val AES_Key = JniUtil.getDeviceKeyJNI()
    var AES_encode: ByteArray? = null
    try {
        // init throws unless the key is 16, 24 or 32 bytes long, and the catch below handles that.
        val key = SecretKeySpec(AES_Key.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        AES_encode = cipher.doFinal(byte_Data)
    } catch (t: Exception) {
        AppUtils.logError("CryptUtil", "Error occured during encrpytion, abort reason: ${t.message}")
    }

    // On failure AES_encode is still null and is passed on as null.
    val ret = ByteEncoder.encode(AES_encode);
    return ret
}
