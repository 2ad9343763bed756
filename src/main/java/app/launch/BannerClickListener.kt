/*
 * Clicking the banner stores it on the activity before navigating away, so the next screen can
 * read bannerAd.
 */
package app.launch

import android.view.View
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.module.welcome.WelcomeActivity

internal class BannerClickListener(private val activity: WelcomeActivity, private val banner: HomeBannerDTO) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.bannerAd = banner
        activity.navigateAway()
    }
}
