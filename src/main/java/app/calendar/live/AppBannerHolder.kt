/*
 * Inflates the home-page banner layout as a list row; on bind, a List payload goes to the root
 * view's setData when that root is a FirstPageAppBannerLay.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R
import com.renterio.study.holder.view.FirstPageAppBannerLay

class AppBannerHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.first_page_app_banner_lay,
        parent,
        false
    )
) {

    override fun bind(data: Any) {
        // Payloads that are not a List are ignored, so the row keeps whatever it showed before.
        when(data) {
            is List<*> -> {
                (itemView as? FirstPageAppBannerLay)?.setData(data)
            }
        }
    }
}
