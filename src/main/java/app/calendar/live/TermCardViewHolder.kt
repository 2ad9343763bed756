/*
 * Binds one course term card into a recycled list row by showing one of two inner layouts
 * depending on the card's term type. bind first hides both layouts, then fills either the video
 * layout (termType 1) or the live layout (any other value) with prices, image or teachers, and a
 * countdown. Both branches share bindTitle, which builds the title with an optional label bitmap
 * and a state stamp, and bindVipBadge, which places the VIP icon. All views are looked up from
 * itemView on each bind, so every branch must reset what an earlier card may have changed.
 */
package app.calendar.live

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.base.BaseViewHolder2
import app.res.AppUtils
import app.text.CenteredImageSpan
import app.util2.ScreenUtils
import com.renterio.study.R.id
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.holder.view.TeachersLayInCard
import com.renterio.study.widget.CountDownTextView
import com.pijiang.edu.R
import java.math.BigDecimal

/**
 * The row layout is inflated with attachToRoot false because the RecyclerView attaches the
 * holder's view itself.
 */
class TermCardViewHolder( parent: ViewGroup):
    BaseViewHolder2(
        LayoutInflater.from(parent.context).inflate(R.layout.course_termcard_lay, parent, false)
    ) {

    /**
     * Taken from the parent at construction and used for the formatted tag and term-sign strings
     * in the live branch.
     */
    val resources: Resources = parent.resources

    /**
     * Anything that is not a TermCardDTO leaves both inner layouts hidden, so the row shows
     * neither variant.
     */
    override fun bind(data: Any) {
        val liveLay = id.live_lay
        val videoLay = id.video_lay
        // Both layouts are hidden before branching so a reused row never shows the previous card's
        // variant alongside the new one.
        itemView.findViewById<ConstraintLayout>(liveLay)?.isVisible = false
        itemView.findViewById<ConstraintLayout>(videoLay)?.isVisible = false
        if (data is TermCardDTO) {
            if (data.termType == 1){
                itemView.findViewById<ConstraintLayout>(videoLay)?.isVisible = true
                val tvTitle = itemView.findViewById<TextView>(id.tv_title_video)
                bindTitle(tvTitle,data)

                // The price goes through its string form into BigDecimal and is compared with
                // compareTo, so a zero with any scale, such as 0.00, counts as zero, which equals
                // would not do.
                BigDecimal(data.price.toString()).apply {
                    if (this.compareTo(BigDecimal(0)) == 0) {
                        itemView.findViewById<TextView>(id.symbol_video).isVisible = true
                        itemView.findViewById<TextView>(id.tv_price_video)?.text = "0"
                    } else {
                        // stripTrailingZeros plus toPlainString turns 12.50 into "12.5" and 100.00
                        // into "100", not the "1E+2" that toString would give.
                        itemView.findViewById<TextView>(id.tv_price_video)?.text = this.stripTrailingZeros().toPlainString()
                        itemView.findViewById<TextView>(id.symbol_video).isVisible = true
                    }
                }

                BigDecimal(data.originalPrice.toString()).apply {
                    if (this.compareTo(BigDecimal(0)) == 0) {
                        // A zero original price clears the text so no struck-through old price
                        // appears.
                        itemView.findViewById<TextView>(id.tv_originalPrice_video)?.text =
                            ""
                    } else {
                        itemView.findViewById<TextView>(id.tv_originalPrice_video)?.text =
                            this.stripTrailingZeros().toPlainString()
                        itemView.findViewById<TextView>(id.tv_originalPrice_video)
                            ?.let {
                                //增加中划线
                                val flag1 = it.getPaintFlags()
                                // The flag is OR-ed onto the existing paint flags so other flags
                                // on the TextView are kept.
                                it.setPaintFlags(flag1 or Paint.STRIKE_THRU_TEXT_FLAG)
                            }
                    }
                }

                itemView.findViewById<ImageView>(id.iv_pic_video)?.apply {
                    AppUtils.loadImage(this, data.bigPhoto, ScreenUtils.dpToPx(4f), R.drawable.big_photo_default)
                }

                // The 1 selects the top-left placement and the video icons in bindVipBadge.
                bindVipBadge(data, 1)
                itemView.findViewById<View>(id.divider).apply {
                    if (data.hideDivider) {
                        // INVISIBLE rather than GONE keeps the divider's space, so the row height
                        // stays the same whether or not the divider is drawn.
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }else{
                itemView.findViewById<ConstraintLayout>(liveLay)?.isVisible = true
                val tvTitle = itemView.findViewById<TextView>(id.tv_title)
                bindTitle(tvTitle,data)

                // The tag and term-sign views are shown only when their text is non-empty and
                // hidden otherwise, so a reused row does not keep old text.
                if (data.suitStudent.isNullOrEmpty()){
                    itemView.findViewById<TextView>(id.tv_courseTag)?.isVisible = false
                }else{
                    itemView.findViewById<TextView>(id.tv_courseTag)?.isVisible = true
                    itemView.findViewById<TextView>(id.tv_courseTag)?.text = resources.getString(R.string.course_tag_fit,data.suitStudent)
                }
                if (data.termSign.isNullOrEmpty()){
                    itemView.findViewById<TextView>(id.tv_termsign)?.isVisible = false
                }else{
                    itemView.findViewById<TextView>(id.tv_termsign)?.isVisible = true
                    itemView.findViewById<TextView>(id.tv_termsign)?.text = resources.getString(R.string.course_termsign,data.termSign)

                }
                val lays = data.teachers
                itemView.findViewById<TeachersLayInCard>(id.teachers_lay)?.setData(lays)
                // setTime runs before the isFinished check, so that check reflects this card's
                // start time and not the previous card's.
                itemView.findViewById<CountDownTextView>(id.tv_countdown)?.setTime(data.startTime)
                itemView.findViewById<CountDownTextView>(id.tv_countdown)?.apply {
                     // Once finished, the view shows the start-time string parsed as HTML from
                     // timeData.left, removes its pending tickRun, and clears the format id so no
                     // countdown text is produced. Otherwise the text is cleared and ticking is
                     // scheduled with the countdown format.
                     if (this.isFinished){
                        timeData?.let {
                            val html = Html.fromHtml(this.resources.getString(R.string.start_course_starttime,it.left))
                            this.text =html
                        }
                       removeCallbacks(tickRun)
                       setDisplayFormatStrId(0)
                   } else {
                        this.text = ""
                        this.setDisplayFormatStrId( R.string.start_course_countdown)
                        this.scheduleTick()
                   }
                }

                BigDecimal(data.price.toString()).apply {

                    if (this.compareTo(BigDecimal(0)) == 0) {
                        itemView.findViewById<TextView>(id.symbol).isVisible = true
                        itemView.findViewById<TextView>(id.tv_price)?.text = "0"
                    } else {
                        itemView.findViewById<TextView>(id.tv_price)?.text = this.stripTrailingZeros().toPlainString()
                        itemView.findViewById<TextView>(id.symbol).isVisible = true
                    }
                }
                BigDecimal(data.originalPrice.toString()).apply {
                    if (this.compareTo(BigDecimal(0)) == 0) {

                        itemView.findViewById<TextView>(id.tv_originalPrice)?.text =
                            ""
                    } else {
                        itemView.findViewById<TextView>(id.tv_originalPrice)?.text =
                            this.stripTrailingZeros().toPlainString()
                        itemView.findViewById<TextView>(id.tv_originalPrice)?.let {
                            //增加中划线
                            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                }
                // The 0 selects the top-right placement and the live icons in bindVipBadge.
                bindVipBadge(data, 0)
            }

        }
    }
    //标题：可选的标签图片 + 名称，并按状态设置印章和颜色
    fun bindTitle(title:TextView,data:TermCardDTO){
        //bitmap 图片icon
        var bitmap:Bitmap? = null

        // The label is drawn to a bitmap at text size 11 so it can sit inline at the start of the
        // title as an image span.
        data.cardLabel?.let{
            val text =it
            val ctx = title.context
            val size_title = 11f
            AppUtils.textToBitmap(ctx, text, size_title).let {
                bitmap = it
            }
        }

        // The stamp visibility and title color are reset first because the when below only
        // overrides them for some states.
        itemView.findViewById<ImageView>(id.iv_cardstat)?.isVisible = true
        title.setTextColor(Color.parseColor("#FF333333"))
           // State 2 hides the stamp and greys the title. States 3 and 4 keep the stamp visible
           // with the end or full drawable and grey the title. Any other state hides the stamp and
           // keeps the default color.
           when (data.cardState) {
               2 -> {
                   itemView.findViewById<ImageView>(id.iv_cardstat)?.isVisible = false
                   title.setTextColor(Color.parseColor("#FF999999"))
               }
               3 -> {
                   itemView.findViewById<ImageView>(id.iv_cardstat)?.apply {
                       setImageResource(R.drawable.stamp_end)
                   }
                   title.setTextColor(Color.parseColor("#FF999999"))
               }
               4 -> {
                   //已满
                   itemView.findViewById<ImageView>(id.iv_cardstat)?.apply {
                       setImageResource(R.drawable.stamp_full)
                   }
                   title.setTextColor(Color.parseColor("#FF999999"))
               }
               else ->{
                   itemView.findViewById<ImageView>(id.iv_cardstat)?.isVisible = false
               }
           }

        // With a label, the name gets the prefix "image " so the span has characters to replace.
        // For the name "Math" the text is "image Math".
        var titleSb:SpannableString = if (bitmap!=null){
            SpannableString((StringBuilder().append("image ").append(data.name).toString()))
        }else{
            SpannableString(data.name)
        }

        bitmap?.let {
            val title_wh_titleIcon = ScreenUtils.dpToPx(21f)
            val d = BitmapDrawable(title.resources,it)
            d.setBounds(0, 0, it.width, it.height)
            // The span covers indices 0 to 5, the five letters of "image", and leaves the
            // following space as a gap before the name. Bounds use the bitmap's own pixel size.
            titleSb.setSpan(CenteredImageSpan(d), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        title.text = titleSb
    }

    /**
     * Hidden first on every bind, then shown only when vipFreeView or vipPriceDiscount equals 1.
     * When both are 1, the free icon wins.
     */
    fun bindVipBadge(data: TermCardDTO, itemType: Int) {
        val vipImageView = itemView.findViewById<ImageView>(id.iv_vip)
        vipImageView.isVisible = false
        if (data.vipFreeView != 1 && data.vipPriceDiscount != 1) return

        vipImageView.isVisible = true
        // The cast assumes the badge's parent is a FrameLayout, since gravity is read from
        // FrameLayout.LayoutParams.
        val layoutParams = vipImageView.layoutParams as FrameLayout.LayoutParams
        val vipLiveRes: Int
        val vipFreeLiveRes: Int
        if (itemType == 0) {
            layoutParams.gravity = Gravity.RIGHT or Gravity.TOP //右上角对齐
            vipLiveRes = R.drawable.icon_vip_live
            vipFreeLiveRes = R.drawable.icon_vip_free_live
        } else {
            layoutParams.gravity = Gravity.LEFT or Gravity.TOP //左上对齐
            vipLiveRes = R.drawable.icon_vip_video
            vipFreeLiveRes = R.drawable.icon_vip_free_video
        }
        // For example, itemType 1 with vipFreeView 1 gives icon_vip_free_video, and itemType 0
        // with only vipPriceDiscount 1 gives icon_vip_live.
        val drawableId = if (data.vipFreeView == 1) vipFreeLiveRes else vipLiveRes
        vipImageView.setImageResource(drawableId)
    }

}
