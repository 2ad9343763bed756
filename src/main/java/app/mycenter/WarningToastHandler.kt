/*
 * Shared callback that shows the given text, possibly null, in a warning toast.
 */
package app.mycenter

import app.res.AppUtils
import com.pijiang.edu.R

internal typealias WarningToastHandler = (String?) -> Unit

internal val warningToastHandler: WarningToastHandler = {
    AppUtils.showToast(R.drawable.toast_warnning, it)
}
