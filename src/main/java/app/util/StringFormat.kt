/*
 * Log-line helpers built on StringBuilder and AppUtils.logInfo.
 */
package app.util

import app.res.AppUtils

/** Builds log lines: a builder to append to, and the finished line logged under a tag. */
object StringFormat {
    /**
     * appendAndLog never resets the builder, so each later call logs the whole line so far.
     */
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)

    /** Appends [msg] to the line and logs it under [tag]. */
    fun appendAndLog(line: StringBuilder, msg: String?, tag: String) = AppUtils.logInfo(tag, line.append(msg).toString())
}
