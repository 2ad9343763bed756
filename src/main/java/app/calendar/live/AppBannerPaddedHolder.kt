/*
 * Works the same way as AppBannerHolder, but inflates the banner layout variant with padding; a
 * List payload goes to FirstPageAppBannerLay.setData.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R
import com.renterio.study.holder.view.FirstPageAppBannerLay

class AppBannerPaddedHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.first_page_app_banner_lay_with_padding,
        parent,
        false
    )
) {

    /**
     * If the root view is not a FirstPageAppBannerLay, the cast yields null and nothing is set.
     */
    override fun bind(data: Any) {
        when(data) {
            is List<*> -> {
                (itemView as? FirstPageAppBannerLay)?.setData(data)
            }
        }
    }
}
