/*
 * Error callback that logs a quitInteractClass failure without the throwable's details.
 */
package app.live.report

import app.res.writeLog

class QuitInteractClassErrorLogger : (Throwable) -> Unit{
    override operator fun invoke(throwable: Throwable) {
        ("LiveViewModel").writeLog("quitInteractClass onError")
    }
}
