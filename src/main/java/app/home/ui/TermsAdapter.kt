/*
 * Binds SelectionCourseLay's course terms into cards. Each card shows the first teacher's photo, a
 * struck-through original price, the current price, a title built from label and name, a cycling
 * background and an optional VIP icon. Tapping a card opens the course detail web page and records
 * the user id and time into a local map. The item count and each bound card are read directly from
 * courseLay.terms on every call, so the adapter keeps no data of its own.
 */
package app.home.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppStore
import app.res.AppUtils
import com.renterio.study.holder.view.SelectionCourseLay
import com.renterio.study.webview.H5Activity
import app.webview.share.H5Navigator
import com.pijiang.edu.R

class TermsAdapter(private val courseLay: SelectionCourseLay) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backgrounds cycle by position modulo this array's size, so adding a drawable changes which
     * card gets which background.
     */
    private val bgResIds = intArrayOf(
            R.drawable.shape_terms_bg_up1,
            R.drawable.shape_terms_bg_up2,
            R.drawable.shape_terms_bg_up3,
            R.drawable.shape_terms_bg_up4,
    )

    override fun getItemCount(): Int {
        // A null term list gives an empty adapter.
        return courseLay.terms?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_terms, parent, false)
        // TermViewHolder is an inner class of SelectionCourseLay, so it is built through
        // courseLay. The cast in onBindViewHolder relies on every holder being of this type.
        return courseLay.TermViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val termHolder = holder as SelectionCourseLay.TermViewHolder
        // card is null when terms is null, and the text fields then show empty strings.
        val card = courseLay.terms?.get(position)
        termHolder.itemView?.findViewById<ImageView>(com.renterio.study.R.id.iv_head)?.let {
            // The photo comes from the first teacher only; with no teachers, null is passed to
            // loadImage.
            AppUtils.loadImage(it, card?.teachers?.getOrNull(0)?.personalPicture)
        }
        termHolder.itemView?.findViewById<TextView>(com.renterio.study.R.id.tv_originalPrice)?.let {
            // The flag is assigned rather than added, so the paint keeps only strike-through.
            it.paint?.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
        }
        termHolder.itemView?.findViewById<TextView>(com.renterio.study.R.id.tv_originalPrice)?.let {
            it.text = "${card?.originalPrice ?: ""}"
        }
        termHolder.itemView?.findViewById<TextView>(com.renterio.study.R.id.tv_currentPrice)?.let {
            // The current price is prefixed with a yen sign.
            it.text = "\u00A5${card?.price ?: ""}"
        }
        termHolder.itemView?.findViewById<TextView>(com.renterio.study.R.id.tv_classname)?.let {
            val cardLabel = card?.cardLabel ?: ""
            val name = card?.name ?: ""
            val builder = SpannableStringBuilder()
            // Bold label followed by the course name; the name alone when there is no label
            if (cardLabel.isNotEmpty()) {
                builder.append(cardLabel)
                builder.append(" \u00b7 ")
                builder.append(name)
                // For example, label "Hot" and name "Java" give "Hot · Java", with the bold span
                // covering indices 0 to 3.
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, cardLabel.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            } else {
                builder.append(name)
            }
            it.text = builder
        }
        termHolder.itemView?.setOnClickListener {
            courseLay.context?.let { context ->
                H5Activity.start(
                    context, H5Navigator.h5Base + "/course/detail/%s".format("${card?.id}"), null, 0
                )
            }
            val userId = AppStore.userInfo?.userId ?: 0L
            val track = hashMapOf<String, Any?>("userId" to userId)
            track["clickTime"] = AppUtils.getDateNowString(System.currentTimeMillis())
        }
        // For example, position 5 with four backgrounds uses index 1, the second drawable.
        val resIndex = position % bgResIds.size
        termHolder.itemView?.findViewById<ConstraintLayout>(com.renterio.study.R.id.csl_lay)?.let {
            it.setBackgroundResource(bgResIds[resIndex])
        }
        val ivVipIcon = termHolder.itemView?.findViewById<ImageView>(com.renterio.study.R.id.iv_vip_icon)
        // Without a card, the VIP icon is left as it is.
        val dto = card ?: return
        ivVipIcon?.run {
            // The icon is hidden first so a recycled view does not keep a previous card's icon.
            // When both flags are 1, the free-view icon wins.
            visibility = View.GONE
            if (dto.vipFreeView == 1 || dto.vipPriceDiscount == 1) {
                visibility = View.VISIBLE
                setImageResource(if (dto.vipFreeView == 1) R.drawable.icon_vip_free_live else R.drawable.icon_vip_live)
            }
        }
    }
}
