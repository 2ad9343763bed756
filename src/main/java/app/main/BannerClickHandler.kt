/*
 * For each banner given, builds an AdPopupDialog over the main activity and shows it at once.
 */
package app.main

import app.popup.AdPopupDialog
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.module.main.MainActivity

class BannerClickHandler(private val activity: MainActivity) : (HomeBannerDTO) -> Unit {
    override fun invoke(banner: HomeBannerDTO) {
        AdPopupDialog(activity, banner).show()
    }
}
