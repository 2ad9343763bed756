package app.res

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.base3.App
import app.error.ApiException
import com.bumptech.glide.Glide
import com.renterio.android_framework.widget.CommonStateView
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's toast, log, image, time, hash and file helpers, called from every part of the app as `AppUtils.x`
 * (the class was missing; its members are written from their callers).
 */
object AppUtils {
    /** A toast with an icon (iconRes -1: none) and the message; blank messages are not shown. */
    @JvmStatic
    fun showToast(iconRes: Int = -1, message: String?) {
        if (message.isNullOrBlank()) return
        val context = App.getContext()
        val text = TextView(context).apply { text = message; setTextColor(-0x1); gravity = Gravity.CENTER }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(32, 24, 32, 24)
            setBackgroundColor(-0x34000000)
            if (iconRes != -1) addView(ImageView(context).apply { setImageResource(iconRes) })
            addView(text)
        }
        @Suppress("DEPRECATION")
        Toast(context).apply { view = content; duration = Toast.LENGTH_SHORT; setGravity(Gravity.CENTER, 0, 0) }.show()
    }

    @JvmStatic
    fun toast(iconRes: Int, message: String?) = showToast(iconRes, message)

    @JvmStatic
    fun log(tag: String, msg: String?) { Log.d(tag, msg ?: "null") }

    @JvmStatic
    fun logInfo(tag: String, msg: String?) { Log.i(tag, msg ?: "null") }

    @JvmStatic
    fun logDebug(tag: String, msg: String?) { Log.d(tag, msg ?: "null") }

    @JvmStatic
    fun debugLog(tag: String, msg: String?) { Log.d(tag, msg ?: "null") }

    @JvmStatic
    fun logWarn(tag: String, msg: String?) { Log.w(tag, msg ?: "null") }

    @JvmStatic
    fun logError(tag: String, msg: String?) { Log.e(tag, msg ?: "null") }

    /** Shows the error of a failed request on the page's state view, with a retry button. */
    @JvmStatic
    fun showErrorState(view: CommonStateView, e: ApiException, onRetry: (() -> Unit)?) {
        view.showLoadFailed(onRetry, e.message)
    }

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context)

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatTimeNow(ms: Long): String = formatTime(ms, "yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun getDateNowString(ms: Long): String = formatTimeNow(ms)

    @JvmStatic
    fun dateNowString(ms: Long): String = formatTimeNow(ms)

    @JvmStatic
    fun formatTime(ms: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    @JvmStatic
    @JvmOverloads
    fun loadImage(iv: ImageView, url: String?, placeholder: Int = 0) {
        val request = Glide.with(iv).load(url)
        (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(iv)
    }

    /** The MD5 of the text as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun getStringMD5(text: String): String = md5(text)

    /** A value kept in the app's private preferences. */
    @JvmStatic
    fun putString(key: String, value: String?) {
        App.getContext().getSharedPreferences("app_utils", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** The time left until [endMs] (epoch ms) as days, hours, minutes and seconds; visible = it has passed. */
    @JvmStatic
    fun splitTime(endMs: Long): app.util2.Bounds {
        val left = maxOf(endMs - System.currentTimeMillis(), 0L) / 1000
        return app.util2.Bounds((left / 86400).toInt(), (left % 86400 / 3600).toInt(), (left % 3600 / 60).toInt(), (left % 60).toInt(), left <= 0L)
    }

    /** A toast with the message alone. */
    @JvmStatic
    fun showToast(message: String?) = showToast(-1, message)

    /** Makes the parent folders of the file at [path], so it can be written. */
    @JvmStatic
    fun prepareFile(path: String) {
        java.io.File(path).parentFile?.mkdirs()
    }

    // -- members --
    /** The image cropped with rounded corners of [radius] px, or to a circle when [circle]. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(iv: ImageView, url: String?, radius: Int, placeholder: Int, circle: Boolean = false) {
        val request = Glide.with(iv).load(url).placeholder(placeholder).error(placeholder)
        (if (circle) request.circleCrop() else request.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            com.bumptech.glide.load.resource.bitmap.RoundedCorners(maxOf(radius, 1)))).into(iv)
    }

}
