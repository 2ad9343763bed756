/*
 * Orders usage records newest first; FrequencyCache.trimTo uses this before cutting the list.
 */
package app.util

class RecordSortComparator : Comparator<FrequencyCache.UsageRecord> {

    override fun compare(o1: FrequencyCache.UsageRecord, o2: FrequencyCache.UsageRecord): Int {
        return o2.lastUsed.compareTo(o1.lastUsed)
    }
}
