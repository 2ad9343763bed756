/*
 * Callback that opens the new-user course dialog for the stored banner once a bitmap is available,
 * passing that bitmap in.
 */
package app.banner

import android.content.Context
import android.graphics.Bitmap
import com.renterio.study.data.dto.HomeBannerDTO

class BannerBitmapAction(
    val context: Context,
    val banner: HomeBannerDTO) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        NewUserCourseDialog(context, banner, bitmap).show()
    }
}
