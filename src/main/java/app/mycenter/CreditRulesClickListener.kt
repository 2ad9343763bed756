/*
 * Click handler that opens the credit rules page in H5Activity, at h5Base followed by a fixed
 * path.
 */
package app.mycenter

import com.renterio.study.module.mycenter.CreditActivity
import com.renterio.study.webview.H5Activity

internal class CreditRulesClickListener(
    private val activity: CreditActivity
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        activity?.let {
            H5Activity.start(it, app.webview.share.H5Navigator.h5Base + "/cms/h5/rules/credit", null)
        }
    }
}
