/*
 * No-argument callback that opens the new-user course dialog for the banner with no bitmap, so
 * zero_group is shown instead of the image.
 */
package app.banner

import android.content.Context
import com.renterio.study.data.dto.HomeBannerDTO

class BannerEmptyAction(
    val context: Context,
    val banner: HomeBannerDTO) : () -> Unit {

    override fun invoke() {
        NewUserCourseDialog(context, banner, null).show()
    }
}
