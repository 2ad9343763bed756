/*
 * Logs the ApiException message under the "welcome" tag and does nothing else.
 */
package app.launch

import app.error.ApiException
import app.res.AppUtils

object InitErrorAction : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            AppUtils.logError("welcome", it.message)
        }
    }
