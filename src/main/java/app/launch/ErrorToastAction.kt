/*
 * Shows the error's message as a toast through AppUtils.showToast.
 */
package app.launch

import app.res.AppUtils

object ErrorToastAction : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            AppUtils.showToast(it.message)
        }
    }
