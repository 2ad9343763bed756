/*
 * Stateless singleton of helpers for Java and Kotlin callers: @JvmStatic lets Java call them as
 * static methods, and many members are aliases that forward to one implementation such as
 * showToast, formatTime, md5 or loadImage. Toasts and preferences use the context from App, so
 * callers pass none. Images load through Glide, bitmaps are decoded in two BitmapFactory passes
 * (bounds first, then a power-of-two sample), and the time helpers turn epoch milliseconds into
 * text or a countdown.
 */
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
        // Null, empty or whitespace-only messages return before any view is built.
        if (message.isNullOrBlank()) return
        val context = App.getContext()
        val text = TextView(context).apply { text = message; setTextColor(-0x1); gravity = Gravity.CENTER }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(32, 24, 32, 24)
            setBackgroundColor(-0x34000000)
            // -1 means no icon; any other value must be a drawable resource id.
            if (iconRes != -1) addView(ImageView(context).apply { setImageResource(iconRes) })
            addView(text)
        }
        // The suppression covers Toast.view, which the platform marks as deprecated.
        @Suppress("DEPRECATION")
        Toast(context).apply { view = content; duration = Toast.LENGTH_SHORT; setGravity(Gravity.CENTER, 0, 0) }.show()
    }

    @JvmStatic
    fun toast(iconRes: Int, message: String?) = showToast(iconRes, message)

    /**
     * A null message is logged as the text null, since Log takes a non-null message; the other log
     * helpers follow the same rule at their levels.
     */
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
        // The retry callback may be null; the state view gets the exception's message as its error
        // text.
        view.showLoadFailed(onRetry, e.message)
    }

    /**
     * versionName can be null in the package info, and an empty string is returned then.
     */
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

    /**
     * A new SimpleDateFormat per call, as the class is not thread-safe; the default locale and
     * time zone apply.
     */
    @JvmStatic
    fun formatTime(ms: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    @JvmStatic
    @JvmOverloads
    fun loadImage(iv: ImageView, url: String?, placeholder: Int = 0) {
        // With placeholder 0 no placeholder or error image is set; otherwise one drawable serves
        // as both.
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
        // apply writes asynchronously, and a null value removes the key, as
        // SharedPreferences.Editor.putString does.
        App.getContext().getSharedPreferences("app_utils", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** The time left until [endMs] (epoch ms) as days, hours, minutes and seconds; visible = it has passed. */
    @JvmStatic
    fun splitTime(endMs: Long): app.util2.Bounds {
        // Clamped at zero, so a past end time gives all zeros and a true last flag; for example,
        // 90061 s left gives 1, 1, 1 and 1 in the Bounds constructor's order.
        val left = maxOf(endMs - System.currentTimeMillis(), 0L) / 1000
        return app.util2.Bounds((left / 86400).toInt(), (left % 86400 / 3600).toInt(), (left % 3600 / 60).toInt(), (left % 60).toInt(), left <= 0L)
    }

    /** A toast with the message alone. */
    @JvmStatic
    fun showToast(message: String?) = showToast(-1, message)

    /** Makes the parent folders of the file at [path], so it can be written. */
    @JvmStatic
    fun prepareFile(path: String) {
        // The mkdirs result is ignored, and a path without a parent creates nothing.
        java.io.File(path).parentFile?.mkdirs()
    }

    /** [showToast] under the name the settings screens use. */
    @JvmStatic
    fun showIconToast(iconRes: Int, message: String?) = showToast(iconRes, message)

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Shows [msg] under [title] through [show]; nothing is shown without a message. */
    @JvmStatic
    fun showMessage(title: String?, msg: String?, show: (String?, String?) -> Unit) {
        // The title may be null; only the message decides whether show is called.
        if (!msg.isNullOrEmpty()) show(title, msg)
    }

    /** Sets the live data's value again, so its observers see the (changed in place) value. */
    @JvmStatic
    fun <T> notifyChanged(data: androidx.lifecycle.MutableLiveData<T>) {
        // Reassigning the same object still notifies observers; setValue requires the main thread.
        data.value = data.value
    }

    /** Decodes the image file, scaled down by a power of two to fit within [maxWidth] x [maxHeight]; null when unreadable. */
    @JvmStatic
    fun loadScaledBitmap(path: String, maxWidth: Int, maxHeight: Int): android.graphics.Bitmap? {
        // The first pass reads only the dimensions, then the sample doubles until both sides fit;
        // for example, 4000x3000 into 1000x1000 gives sample 4 (1000x750). An unreadable file
        // leaves the sizes at -1, so the loop stops at once and the second decode gives null.
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) sample *= 2
        return android.graphics.BitmapFactory.decodeFile(path, android.graphics.BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /** Writes the bitmap to [path] as JPEG (and recycles it when [recycle]); false when it could not be written. */
    @JvmStatic
    fun saveBitmapToFile(bitmap: android.graphics.Bitmap?, path: String, recycle: Boolean): Boolean {
        if (bitmap == null) return false
        val saved = try {
            // The return value is compress's own result, and use closes the stream even when
            // writing throws; only an IOException is turned into false.
            java.io.FileOutputStream(path).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: java.io.IOException) {
            false
        }
        // Recycled whether or not the write succeeded, so the bitmap must not be drawn afterwards
        // when recycle is true.
        if (recycle) bitmap.recycle()
        return saved
    }

    // -- members --

    /** [log] and [logInfo] under the smart pen screens' names. */
    fun logD(tag: String, msg: String?) = log(tag, msg)
    fun logI(tag: String, msg: String?) = logInfo(tag, msg)

    /** Sets the live data to its own value again (from any thread), so observers see a change made inside it. */
    fun <T> notifyState(liveData: androidx.lifecycle.MutableLiveData<T>) = liveData.postValue(liveData.value)

    /** Runs [block] with both values when neither is null. */
    fun <A, B> ifBothNotNull(a: A?, b: B?, block: (A, B) -> Unit) = app.res.observeIds(a, b, block)

    /** The image at [path], decoded at the smallest power-of-two scale that keeps it at least [reqWidth] x [reqHeight]. */
    fun decodeSampledBitmap(path: String, reqWidth: Int, reqHeight: Int): android.graphics.Bitmap? {
        // Unlike loadScaledBitmap, this keeps the result at or above the requested size: doubling
        // stops before either side would fall below it. For example, 4000x3000 for 1000x1000 gives
        // sample 2 (2000x1500).
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) sample *= 2
        return android.graphics.BitmapFactory.decodeFile(path, android.graphics.BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /** [formatTime] under the name the course screens call it. */
    @JvmStatic
    @JvmOverloads
    fun formatDateTime(ms: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String = formatTime(ms, pattern)

    /** The title with its label and the free / trial-course / trial-lesson tags drawn before it (textToBitmap). */
    @JvmStatic
    @JvmOverloads
    fun setCourseTitle(tv: TextView, text: String?, label: String?, isFree: Boolean = false,
                       isProbationCourse: Boolean = false, isProbationLesson: Boolean = false) {
        // Tags appear in a fixed order: the label when non-empty, then the free, trial course and
        // trial lesson tags.
        val tags = listOfNotNull(label?.takeIf { it.isNotEmpty() }, "免费".takeIf { isFree },
            "体验课".takeIf { isProbationCourse }, "试听".takeIf { isProbationLesson })
        val title = android.text.SpannableStringBuilder()
        tags.forEach { tag ->
            val start = title.length
            // Each tag adds four characters, but the image span covers only the first three, so a
            // plain space separates it from the next tag or the title.
            title.append("tag ")
            val icon = android.graphics.drawable.BitmapDrawable(tv.resources, textToBitmap(tv.context, tag, 11f))
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            title.setSpan(app.text.CenteredImageSpan(icon), start, start + 3, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = title.append(text ?: "")
    }

    /** The text drawn as a label (white on orange, rounded) at [sizeSp], for an image span before a title. */
    @JvmStatic
    fun textToBitmap(context: Context, text: String, sizeSp: Float): android.graphics.Bitmap {
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            // Scaled density makes sizeSp follow the user's font scale.
            textSize = sizeSp * context.resources.displayMetrics.scaledDensity
            color = android.graphics.Color.WHITE
        }
        // The padding is a third of the text size: a full pad on the left and right, and half a
        // pad above and below the text.
        val pad = paint.textSize / 3
        // coerceAtLeast(1) keeps createBitmap from getting a zero size, for example for empty
        // text.
        val w = (paint.measureText(text) + 2 * pad).toInt().coerceAtLeast(1)
        val h = (paint.fontMetrics.descent - paint.fontMetrics.ascent + pad).toInt().coerceAtLeast(1)
        val bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        val bg = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.parseColor("#FFFF6B35") }
        canvas.drawRoundRect(0f, 0f, w.toFloat(), h.toFloat(), pad, pad, bg)
        canvas.drawText(text, pad, pad / 2 - paint.fontMetrics.ascent, paint)
        return bitmap
    }

    /** Seconds as "mm:ss" (audio and video lengths). */
    @JvmStatic
    fun formatDuration(seconds: Long): String = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    /** The signature of a learning-record report: the MD5 of its fields joined (the backend checks it the same way). */
    @JvmStatic
    fun sign(text: String): String = md5(text)

    /** The time left until [expireAt] (epoch ms) in whole hours and minutes; outTime = it has passed (pay countdown). */
    @JvmStatic
    fun remainingTime(expireAt: Long) = splitTime(expireAt).let { RemainingTime(it.left * 24 + it.top, it.right, it.visible) }
    class RemainingTime(val hour: Int, val minute: Int, val outTime: Boolean)
    /** [loadImage] with rounded corners of [radiusPx] px (home course covers and banners). */
    @JvmStatic
    fun loadRoundedPic(iv: ImageView, url: String?, radiusPx: Int, placeholder: Int) = loadImage(iv, url, radiusPx, placeholder)

    @JvmStatic
    fun loadRoundedImage(iv: ImageView, url: String?, radiusPx: Int, placeholder: Int) = loadImage(iv, url, radiusPx, placeholder)

    /** A person's picture, cropped to a circle unless [circle] is false. */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(iv: ImageView, url: String?, placeholder: Int, circle: Boolean = true) =
        if (circle) loadImage(iv, url, 0, placeholder, true) else loadImage(iv, url, placeholder)

    @JvmStatic
    fun loadPic(iv: ImageView, url: String?, placeholder: Int) = loadImage(iv, url, placeholder)

    /** Opens a homework paper of a link: [open] gets the term and paper ids when the link names both. */
    @JvmStatic
    fun startPaper(termId: String?, paperId: String?, open: (String, String) -> Unit) {
        /**
         * Both ids must be non-empty; otherwise nothing happens and no error is shown.
         */
        if (!termId.isNullOrEmpty() && !paperId.isNullOrEmpty()) open(termId, paperId)
    }
    /** An error's message as a plain toast. */
    @JvmStatic
    fun showErrorMessage(message: String?) = showToast(-1, message)

    /**
     * Binding adapter of the login screens' inputs: a background of [color] with corners of [radius] dp, and a
     * [strokeWidth] px border of [strokeColor] when one is given; a corner given on its own replaces [radius] there.
     */
    @JvmStatic
    fun setStyle(view: android.view.View, color: String?, radius: Float, strokeColor: String?, strokeWidth: Int,
                 topLeft: Float?, topRight: Float?, bottomRight: Float?, bottomLeft: Float?) {
        // density turns the dp values into pixels; strokeWidth is used as given, in pixels.
        val px = view.resources.displayMetrics.density
        // Corners go top-left, top-right, bottom-right, bottom-left and are doubled into x and y
        // radii below; for example, radius 4 at density 2 with topLeft 0 gives 0,0,8,8,8,8,8,8.
        val corners = listOf(topLeft, topRight, bottomRight, bottomLeft).map { (it ?: radius) * px }
        view.background = android.graphics.drawable.GradientDrawable().apply {
            cornerRadii = corners.flatMap { listOf(it, it) }.toFloatArray()
            // parseColor throws on a malformed colour string, and a null colour leaves the fill
            // unset.
            if (color != null) setColor(android.graphics.Color.parseColor(color))
            if (strokeColor != null && strokeWidth > 0) setStroke(strokeWidth, android.graphics.Color.parseColor(strokeColor))
        }
    }

    /** The image cropped with rounded corners of [radius] px, or to a circle when [circle]. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(iv: ImageView, url: String?, radius: Int, placeholder: Int, circle: Boolean = false) {
        // The placeholder is always set here; CenterCrop runs before RoundedCorners, and maxOf
        // keeps the radius at least 1 because RoundedCorners needs a positive value.
        val request = Glide.with(iv).load(url).placeholder(placeholder).error(placeholder)
        (if (circle) request.circleCrop() else request.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            com.bumptech.glide.load.resource.bitmap.RoundedCorners(maxOf(radius, 1)))).into(iv)
    }

}
