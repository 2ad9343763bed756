/*
 * Shared no-argument callback that shows the success toast with the text "设置成功！".
 */
package app.mycenter

import app.res.AppUtils
import com.pijiang.edu.R

internal typealias SaveSuccessToast = () -> Unit

internal val saveSuccessToast: SaveSuccessToast = {
    AppUtils.showToast(R.drawable.toast_success, "设置成功！")
}
