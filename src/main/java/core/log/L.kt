/*
 * Two one-line forwards to AppUtils, one for debug and one for error, each returning whatever
 * AppUtils returns; msg may be null.
 */
package core.log

import app.res.AppUtils

/** The short log calls of the live screens, on AppUtils' log. */
object L {
    fun d(tag: String, msg: String?) = AppUtils.logDebug(tag, msg)

    fun e(tag: String, msg: String?) = AppUtils.logError(tag, msg)
}
