/*
 * Shows one ad picture for the no-class state. It reads the image address out of a JSON string in
 * NoDataAdDTO.adContent and loads it into a fit-width image view.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseViewHolder2
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.data.dto.NoDataAdDTO
import com.renterio.study.widget.FitWidthImageView
import com.pijiang.edu.R
import org.json.JSONObject

class NoClassAdHolder(parent: ViewGroup) :
    BaseViewHolder2(
        LayoutInflater.from(parent.context).inflate(
            R.layout.no_class_ad,
            parent,
            false
        )
    ) {

    override fun getChildViews(): List<View> {
        return listOf(
            itemView.findViewById<FitWidthImageView>(R.id.iv_no_class_ad_pic)
        )
    }

    override fun bind(data: Any) {
        if (data is NoDataAdDTO) {
            val adContent = data.adContent
            // Null or empty content returns without touching the image.
            if (adContent.isNullOrEmpty()) return
            // JSONObject throws JSONException on malformed text, and get throws when pictureUrl is
            // absent; neither is caught here.
            val pictureUrl = JSONObject(adContent!!).get("pictureUrl").toString()
            // Passes 4 dp converted to pixels and the big_photo_default drawable along with the
            // URL.
            AppUtils.loadImage(
                itemView.findViewById<FitWidthImageView>(R.id.iv_no_class_ad_pic),
                pictureUrl,
                ScreenUtils.dpToPx(4f),
                R.drawable.big_photo_default
            )
        }
    }
}
