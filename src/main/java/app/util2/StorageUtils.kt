/*
 * Picks the app's cache folder, external first, and reports the free space of the storage under it
 * as text in 1024-based units.
 */
package app.util2

import android.content.Context
import android.os.StatFs
import app.base3.App
import java.io.File

/**
 * The app's cache folders and free-space figures (the class was missing; its members are written from their callers).
 */
object StorageUtils {
    /**
     * formatSize's unit index is the number of times it divided by 1024, and sizes beyond TB stay
     * in TB.
     */
    @JvmField
    val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** The app's cache folder: the external one where the system gives it, else the internal one. */
    @JvmStatic
    fun getCacheDirectory(context: Context): File = context.externalCacheDir ?: context.cacheDir

    /** A named folder inside the cache folder, created when missing. */
    @JvmStatic
    fun getOwnCacheDirectory(context: Context, name: String): File =
        File(getCacheDirectory(context), name).apply { mkdirs() }

    /** The bytes free on the storage that holds the cache folder. */
    @JvmStatic
    fun getAvailableBytes(): Long = StatFs(getCacheDirectory(App.getContext()).path).availableBytes

    /** The free space as text, e.g. "1.50GB". */
    @JvmStatic
    fun getRemainingSpace(): String = formatSize(getAvailableBytes())

    /** A byte count as text in 1024-based units with two decimals, e.g. 1536 -> "1.50KB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        var size = bytes.toDouble()
        var unit = 0
        // For 3,221,225,472 bytes, three divisions give 3.0 with unit 3, so the result is
        // "3.00GB".
        while (size >= 1024 && unit < SIZE_UNITS.size - 1) {
            size /= 1024
            unit++
        }
        // String.format uses the default locale, so the decimal mark can be a comma.
        return String.format("%.2f%s", size, SIZE_UNITS[unit])
    }

    /** Creates the folder that will hold [file]. */
    @JvmStatic
    fun ensureParentDir(file: File) {
        // A path with no parent creates nothing, and the result of mkdirs is not checked.
        file.parentFile?.mkdirs()
    }
}
