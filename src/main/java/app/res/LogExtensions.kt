/*
 * Top-level forwards to AppUtils, so Kotlin callers can log, toast and hash without the object
 * prefix. The String extensions use the receiver as the log tag, at info, debug or the plain log
 * level. observeIds runs its block only when both values are non-null, and ifBothNotNull forwards
 * to it.
 */
package app.res

// The top-level forms of AppUtils' log, toast and digest helpers that the live screens import from app.res.

fun logInfo(tag: String, msg: String?) = AppUtils.logInfo(tag, msg)

fun logDebug(tag: String, msg: String?) = AppUtils.logDebug(tag, msg)

fun logError(tag: String, msg: String?) = AppUtils.logError(tag, msg)

/** Logs [msg] under this string as its tag. */
fun String.writeLog(msg: String?) = AppUtils.logInfo(this, msg)

/** Logs [msg] under this string as its tag. */
fun String.printLog(msg: String?) = AppUtils.logDebug(this, msg)

/** Logs [msg] under this string as its tag. */
fun String.log(msg: String?) = AppUtils.log(this, msg)


/** Shows this text as a toast. */
fun String.toast() = AppUtils.showToast(-1, this)

/** The MD5 of the text ([AppUtils.md5]). */
fun digest(text: String): String = AppUtils.md5(text)

/** Runs [block] with both values when neither is null. */
fun <A, B> observeIds(a: A?, b: B?, block: (A, B) -> Unit) {
    if (a != null && b != null) block(a, b)
}
