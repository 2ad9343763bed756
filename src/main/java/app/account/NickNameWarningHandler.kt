/*
 * Shows a given message, which may be null, as a warning toast.
 */
package app.account

import app.res.AppUtils
import com.pijiang.edu.R

object NickNameWarningHandler : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        AppUtils.showToast(R.drawable.toast_warnning, p1)
    }
}
