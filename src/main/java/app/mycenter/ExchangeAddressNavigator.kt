/*
 * Click listener that opens the H5 address list page for a result, with request code 100 as in
 * AddressListCallback.
 */
package app.mycenter

import android.view.View
import app.webview.share.H5Navigator
import com.renterio.study.module.mycenter.ExchangeAddressActivity

internal class ExchangeAddressNavigator(
    private val activity: ExchangeAddressActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        H5Navigator.openForResult(
            activity,
            "/address/list",
            100,
        )
    }
}
