/*
 * Shows the given string as a toast. A null argument appears as "null" because toString is used.
 */
package app.live.chat

import app.res.AppUtils

object ToastStringAction : (String?) -> Unit {
    override fun invoke(s: String?) {

        AppUtils.showToast(-1, s.toString())
    }
}
