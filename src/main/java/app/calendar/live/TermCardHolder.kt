/*
 * Binds a TermCardDTO to an advert card with a labelled description and a large photo. Glide loads
 * the photo with rounded top corners and a default image. The picture view is also listed as the
 * row's child view. Payloads of other types are ignored.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.setTitleWithLabel
import app.util2.ScreenUtils
import app.base.BaseViewHolder2
import com.renterio.study.R
import com.renterio.study.data.dto.TermCardDTO
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TermCardHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.live_ad_item, parent, false)
) {

    /**
     * The iv_pic image is the only child view this row lists.
     */
    override fun getChildViews(): List<View> {
        return listOf(itemView.findViewById<ImageView>(R.id.iv_pic))
    }


    override fun bind(data: Any) {
        when (data) {
            is TermCardDTO -> {
                // Only name and cardLabel are passed to setTitleWithLabel here, unlike the
                // four-argument call in MineCourseHolder.
                itemView?.findViewById<TextView>(R.id.tv_desc)?.setTitleWithLabel(
                    data.name,
                    data.cardLabel
                )
                // bf_default is shown while the image loads, when loading fails, and as Glide's
                // fallback when bigPhoto is null.
                itemView?.findViewById<ImageView>(R.id.iv_pic)?.run {
                    val img = data.bigPhoto
                    // ScreenUtils.dpToPx(4f) gives the corner radius passed to
                    // RoundedCornersTransformation, with a margin of 0.
                    val radius = ScreenUtils.dpToPx(4f)
                    // only the top corners are rounded
                    Glide.with(context)
                        .load(img)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP)
                            )
                        )
                        .placeholder(R.drawable.bf_default)
                        .error(R.drawable.bf_default)
                        .fallback(R.drawable.bf_default)
                        .into(this)
                }
            }
        }
    }
}
