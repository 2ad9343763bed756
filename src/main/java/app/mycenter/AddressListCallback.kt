/*
 * Receives the address list. An empty list opens the H5 address list page for a result with
 * request code 100; otherwise the first entry is shown.
 */
package app.mycenter

import com.renterio.study.data.dto.AddressDTO
import com.renterio.study.module.mycenter.ExchangeAddressActivity
import app.webview.share.H5Navigator

internal class AddressListCallback(
    private val activity: ExchangeAddressActivity,
) : (List<AddressDTO>) -> Unit {
    override fun invoke(list: List<AddressDTO>) {
        if (list.isEmpty()) {
            H5Navigator.openForResult(
                activity,
                "/address/list",
                100,
            )
        } else {
            activity.showAddress(list[0])
        }
    }
}
