package app.mycenter

import app.res.AppUtils
import com.pijiang.edu.R

/**
 * Shows an error toast message.
 *
 * - Shows toast with warning icon and given message
 */
object ToastErrorCallback : (String?) -> Unit {

    override fun invoke(message: String?) {
        // A null message is passed on to showToast as is.
        AppUtils.showToast(iconRes = R.drawable.toast_warnning, message = message)
    }
}
