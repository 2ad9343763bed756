/*
 * Binds search results. A course-type header appears only where the type changes from the row
 * above, and the divider is hidden at the end or where the next row's type differs. Every
 * case-insensitive match of keyword in the title and description is coloured. Set keyword before
 * rows are bound, because a change reaches only rows bound afterwards. Price, teacher, learner and
 * cover fields follow the same rules as the home list.
 */
package app.course.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import java.util.regex.Pattern

/**
 * 搜索课程 Adapter
 */
class SearchCourseAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_course_search), LoadMoreModule {

    /**
     * This is the search term highlightKeyword applies to every bound row.
     */
    var keyword: String = ""

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as HomeCourseDetailDTO
        holder.run {

            // The first row always shows its header. Later rows show it only when the previous
            // row's type differs, so a run of live courses gets one header.
            if (layoutPosition == 0) {
                setGone(R.id.tv_type, false)
            } else {
                setGone(R.id.tv_type, (getItem(holder.layoutPosition - 1) as HomeCourseDetailDTO).courseType == item.courseType)
            }
            // courseType 0 is labelled as a live course, and any other value as a video course.
            setText(R.id.tv_type, if (item.courseType == 0) "直播课" else "视频课")

            // With types live, live, video, a divider appears only under the first row: the second
            // has a different type below it and the third is last.
            if (layoutPosition == data.size -1) {
                setGone(R.id.view_divider, true)
            } else if (data.size > layoutPosition+1) {
                setGone(R.id.view_divider, (getItem(holder.layoutPosition + 1) as HomeCourseDetailDTO).courseType != item.courseType)
            } else {
                setGone(R.id.view_divider, false)
            }
            setText(R.id.tv_title, item.name)

            // This replaces the plain title set just above with the highlighted one.
            setText(R.id.tv_title, highlightKeyword(item.name, keyword))
            setText(R.id.tv_desc, item.description)
            // Descriptions get the same keyword colouring as titles.
            setText(R.id.tv_desc, highlightKeyword(item.description, keyword))
            val priceSpanText: CharSequence
            // A price of zero or below shows the free label, and positive prices get the symbol
            // and price spans below.
            if (item.presentPrice <= 0) {
                priceSpanText = "免费"
            } else {
                // Same span layout as the home list. For "¥199" the symbol style covers "¥" and
                // the price style covers "199".
                val price = "¥${ item.presentPrice }"
                priceSpanText = SpannableString(price).apply {
                    setSpan(
                            TextAppearanceSpan(context, R.style.text_symbol),
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                            TextAppearanceSpan(context, R.style.text_price),
                            1,
                            price.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            setText(R.id.tv_price, priceSpanText)

            // A null or empty teacher list gives empty text, and several names are joined with " |
            // ".
            val teacherNames = item.teacherInfos
                    ?.takeIf { it.isNotEmpty() }
                    ?.map(TeacherDTO::username)
                    ?.joinToString(" | ")
                    .orEmpty()
            setText(R.id.tv_teacher, teacherNames)

            setText(R.id.tv_original_price, "¥${ item.originalPrice }")
            // A null or zero learningTotal falls back to learningInit.
            setText(R.id.tv_study, "${ item.learningTotal?.takeIf { it != 0 } ?: item.learningInit }人在学")

            // 原价显示删除线
            getView<TextView>(R.id.tv_original_price)
                    .paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

            getView<ImageView>(R.id.iv_teacher)
                    .loadImage(item.coverVertical, ScreenUtils.dpToPx(8f), R.drawable.ic_horiz_defalut)

        }
    }

    /**
     * 将文本中与关键字匹配（忽略大小写）的部分高亮显示
     */
    fun highlightKeyword(text: String, keyword: String): SpannableString {
        // Lowercasing both strings makes matching ignore case. Spans are placed at offsets found
        // in the lowercased text, which line up with the original only while lowercasing keeps the
        // length.
        val lowerCaseText = text.lowercase()
        val lowerCaseKeyword = keyword.lowercase()

        // Pattern.quote treats regex characters in the keyword literally, so "c++" matches the
        // text c++.
        val pattern = Pattern.compile(Pattern.quote(lowerCaseKeyword))
        val matcher = pattern.matcher(lowerCaseText)

        val spannable = SpannableString(text)

        // Each find resumes after the previous match, so matches never overlap. For "aa" in
        // "aaaa", 0–2 and 2–4 are marked.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Each match gets its own blue foreground span over the original text.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF1B6DFE")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The returned string keeps the original casing with only colour spans added.
        return spannable
    }

}
