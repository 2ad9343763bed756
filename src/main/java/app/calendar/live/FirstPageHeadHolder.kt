/*
 * Binds the first-page header from a FirstPageHeadVO, showing three optional sections: a head
 * banner, a course selection strip and a brand ad. Each section is hidden when its list is null or
 * empty, and otherwise made visible and given the list. Because both branches set visibility, a
 * recycled header never keeps stale sections. getChildViews exposes four entry TextViews to the
 * base holder.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import com.renterio.study.holder.view.BannerLay
import com.renterio.study.holder.view.FirstPageAppBannerLay
import com.renterio.study.holder.view.SelectionCourseLay
import com.renterio.study.module.course.model.FirstPageHeadVO
import com.pijiang.edu.R

class FirstPageHeadHolder(parent: ViewGroup) :
    BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.first_page_head_item, parent, false)) {

    override fun bind(data: Any) {
        if (data is FirstPageHeadVO) {
            if (data.headBannerList.isNullOrEmpty()) {
                itemView.findViewById<BannerLay>(R.id.head_banner)?.visibility = View.GONE
            } else {
                itemView.findViewById<BannerLay>(R.id.head_banner)?.visibility = View.VISIBLE
                // The !! holds because the isNullOrEmpty check just above ruled out null.
                itemView.findViewById<BannerLay>(R.id.head_banner)
                    ?.setData(data.headBannerList!!)
            }
            if (data.termsList.isNullOrEmpty()) {
                itemView.findViewById<SelectionCourseLay>(R.id.selection_course_lay)?.visibility =
                    View.GONE
            } else {
                itemView.findViewById<SelectionCourseLay>(R.id.selection_course_lay)?.visibility =
                    View.VISIBLE
                itemView.findViewById<SelectionCourseLay>(R.id.selection_course_lay)
                    ?.setData(data.termsList!!)
            }
            if (data.homeBrandAd.isNullOrEmpty()) {
                itemView.findViewById<View>(R.id.home_brand_ad)?.visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.home_brand_ad)?.visibility = View.VISIBLE
                // The view is made visible before the type check, so if it is not a
                // FirstPageAppBannerLay it shows without any data.
                itemView.findViewById<View>(R.id.home_brand_ad)?.let { view ->
                    if (view is FirstPageAppBannerLay) {
                        view.setData(data.homeBrandAd!!)
                    }
                }
            }
        }
    }

    override fun getChildViews(): List<View> {
        // Four entry labels are handed over in this fixed order.
        return listOf(
            itemView.findViewById<TextView>(R.id.first_page_live),
            itemView.findViewById<TextView>(R.id.first_page_group),
            itemView.findViewById<TextView>(R.id.first_page_try),
            itemView.findViewById<TextView>(R.id.first_page_video)
        )
    }
}
