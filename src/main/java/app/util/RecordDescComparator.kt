/*
 * Orders usage records newest first, by comparing lastUsed in reverse.
 */
package app.util

class RecordDescComparator : Comparator<FrequencyCache.UsageRecord> {

    override fun compare(o1: FrequencyCache.UsageRecord, o2: FrequencyCache.UsageRecord): Int {
        return o2.lastUsed.compareTo(o1.lastUsed)
    }
}
