/*
 * Logs forbid success for the constructor's user, ignoring the passed value.
 */
package app.live.report

import app.res.writeLog

class ForbidSuccessLogger(
    private val user : String
) : (Any) -> Unit{
    override operator fun invoke(it: Any) {
        ("LiveViewModel").writeLog("forbid success user$user")
    }
}
