/*
 * Turns a banner result into a shown banner. A null banner ends the call. A banner with no picture
 * URL runs BannerEmptyAction at once. Otherwise Glide loads the picture as a bitmap into a
 * BitmapTarget, which gets both the bitmap action and the empty action.
 */
package app.main

import app.banner.BannerBitmapAction
import app.banner.BannerEmptyAction
import app.base3.App
import app.util.BitmapTarget
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.module.main.MainActivity
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

class BannerShowHandler(private val activity: MainActivity) : (HomeBannerDTO?) -> Unit {
    override fun invoke(banner: HomeBannerDTO?) {
        // A null banner here also covers the null sent on a load error.
        if (banner == null) {
            return
        }
        val pictureUrl = banner.pictureUrl

        val noPicAction = BannerEmptyAction(activity, banner)
        // Both a null URL and "" take this branch, so no load is started.
        if (pictureUrl.isNullOrEmpty()) {
            noPicAction.invoke()
        } else {
            val bitmapAction = BannerBitmapAction(activity, banner)
            // target size starts unset and is shared with the target
            val width = Ref.IntRef()
            width.element = Int.MIN_VALUE
            val height = Ref.IntRef()
            height.element = Int.MIN_VALUE
            // The fifth and sixth arguments are plain Int copies of Int.MIN_VALUE taken now, so
            // later writes to the Refs don't change them.
            Glide.with(App.getInstance()).asBitmap().load(pictureUrl)
                .into(
                    BitmapTarget(bitmapAction, noPicAction, width, height, width.element, Int.MIN_VALUE)
                )
        }
    }
}
