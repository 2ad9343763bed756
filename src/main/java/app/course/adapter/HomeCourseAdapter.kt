/*
 * Binds home-page course rows in item_course. Each item is cast to HomeCourseDetailDTO, and its
 * title, description, styled price, teacher names, learner count, struck-through original price
 * and cover are written into the row. LoadMoreModule lets the list append further pages at its
 * end.
 */
package app.course.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.ImageView
import android.widget.TextView
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.data.dto.TeacherDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pijiang.edu.R
import com.chad.library.adapter.base.module.LoadMoreModule
import app.res.loadImage
import app.util2.ScreenUtils

/**
 * 首页课程 Adapter
 */
class HomeCourseAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_course), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // An item of any other type throws ClassCastException here.
        item as HomeCourseDetailDTO
        holder.run {
            // Only the last row hides its divider. Recycled holders can still carry the hidden
            // state, so the else branch has to show it again.
            if (layoutPosition == data.size - 1) {
                setGone(R.id.view_divider, true)
            } else {
                setGone(R.id.view_divider, false)
            }
            setText(R.id.tv_title, item.name)
            setText(R.id.tv_desc, item.description)
            val priceSpanText: CharSequence
            // A price of zero or below shows the free label instead of an amount.
            if (item.presentPrice <= 0) {
                priceSpanText = "免费"
            } else {
                val price = "¥${ item.presentPrice }"
                priceSpanText = SpannableString(price).apply {
                    setSpan(
                            TextAppearanceSpan(context, R.style.text_symbol),
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The price span covers from after the symbol to the end. For "¥199" it
                    // styles "199".
                    setSpan(
                            TextAppearanceSpan(context, R.style.text_price),
                            1,
                            price.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            setText(R.id.tv_price, priceSpanText)

            // A null or empty teacher list yields empty text. Teachers A and B show as "A | B".
            val teacherNames = item.teacherInfos
                    ?.takeIf { it.isNotEmpty() }
                    ?.map(TeacherDTO::username)
                    ?.joinToString(" | ")
                    .orEmpty()
            setText(R.id.tv_teacher, teacherNames)

            setText(R.id.tv_original_price, "¥${ item.originalPrice }")
            // A null or zero learningTotal falls back to learningInit. A total of 0 with an init
            // of 35 shows 35.
            setText(R.id.tv_study, "${ item.learningTotal?.takeIf { it != 0 } ?: item.learningInit }人在学")

            // 原价显示删除线
            getView<TextView>(R.id.tv_original_price)
                    .paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

            // The cover is loaded with a value of 8 dp converted to pixels and a default drawable.
            getView<ImageView>(R.id.iv_teacher)
                    .loadImage(item.coverVertical, ScreenUtils.dpToPx(8f), R.drawable.ic_horiz_defalut)
        }
    }
}
