/*
 * Shows the ad: it loads the banner picture and starts a 3-second skip timer ticking every 500 ms.
 * A click on the picture opens the banner, and a click on the label skips it.
 */
package app.launch

import android.view.View
import app.res.AppUtils
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.module.welcome.WelcomeActivity

internal class WelcomeBannerHandler(private val activity: WelcomeActivity) : (HomeBannerDTO) -> Unit {
    override fun invoke(banner: HomeBannerDTO) {
        activity.groupView.visibility = View.VISIBLE
        activity.welcomeLayout.setBackgroundColor(-1)
        AppUtils.loadImage(activity.adImage, banner.pictureUrl)
        // The timer is stored on the activity so it can be reached after starting.
        activity.countDownTimer = SkipCountDownTimer(activity, 3000L, 500L).also { it.start() }
        activity.adImage.setOnClickListener(BannerClickListener(activity, banner))
        activity.timeText.setOnClickListener(SkipClickListener(activity))
    }
}
