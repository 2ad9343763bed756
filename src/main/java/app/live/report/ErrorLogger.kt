/*
 * Callback that logs a throwable's message under the LiveViewModel tag.
 */
package app.live.report

import app.res.writeLog

class ErrorLogger : (Throwable) -> Unit{
    override operator fun invoke(it: Throwable) {
        ("LiveViewModel").writeLog("onError Throwable:${it.message}")
    }
}
