/*
 * Keeps usage records, each pairing a key with the time it was last used, and loads them from a
 * per-suffix file in the app cache directory when the cache is constructed. updateFrequency stamps
 * a key with the current time and then trims the list; trimTo sets the limit and keeps only the
 * most recent records; save writes the list back in the format the constructor reads.
 */
package app.util

import android.content.Context
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FrequencyCache(val context: Context, suffix: String, limit: Int) {

    var frequencyFile: String = context.cacheDir.path + "/Frequency_" + suffix

    var records: MutableList<UsageRecord> = ArrayList()

    /**
     * This stays zero until trimTo sets it, and while it is zero no trimming happens.
     */
    private var maxSize = 0

    init {

        val file = File(frequencyFile)
        if (file.exists()) {
            try {
                val fstream = FileInputStream(file)
                val dis = DataInputStream(fstream)
                records.clear()
                // Each record is read as a long followed by a modified-UTF string, until no bytes
                // remain.
                while (dis.available() > 0) {
                    val cache = UsageRecord()
                    cache.lastUsed = dis.readLong()
                    cache.key = dis.readUTF()
                    records.add(cache)
                }
                fstream.close()
                dis.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun trimTo(maxSize: Int) {
        this.maxSize = maxSize
        // For example, five records with maxSize 3 are sorted newest first, and the three newest
        // are kept.
        if (records.size > maxSize && maxSize > 0) {
            if (records.size > 1) {
                records.sortWith(RecordSortComparator())
            }
            records = records.subList(0, this.maxSize)
        }
    }

    /** Marks [key] as used now; a new key gets its own record, and the list is kept to the trimTo size. */
    fun updateFrequency(key: String) {
        val record = records.find { it.key == key } ?: UsageRecord(key = key).also { records.add(it) }
        record.lastUsed = System.currentTimeMillis()
        trimTo(maxSize)
    }

    /** Writes the records to the cache file in the form the constructor reads: lastUsed, then key. */
    fun save() {
        try {
            DataOutputStream(FileOutputStream(frequencyFile)).use { out ->
                records.forEach { out.writeLong(it.lastUsed); out.writeUTF(it.key ?: "") }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    inner class UsageRecord(var lastUsed: Long = 0, var key: String? = null)
}
