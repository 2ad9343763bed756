/*
 * Binds rows of the user's live courses with a cover image, a title led by a live-label image, and
 * the first non-empty teacher name. The label bitmap is read from resources each time a row is
 * bound.
 */
package app.course.adapter

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.res.loadImage
import app.text.CenteredImageSpan
import app.util2.ScreenUtils
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pijiang.edu.R

class MyLiveCourseAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_course_live) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as MyLiveCourseDTO
        // The run block only returns the found view and uses nothing from item.
        val imageView = item.run {
            holder.itemView.findViewById<ImageView>(R.id.iv_teacher)
        }
        imageView.loadImage(item.coverPic, ScreenUtils.dpToPx(10f), R.drawable.big_photo_default)

        val textView = holder.getView<TextView>(R.id.tv_title)
        // The cast requires ic_live_label to be a bitmap drawable.
        val drawable = context.getDrawable(R.drawable.ic_live_label) as BitmapDrawable
        val bitmap = drawable.bitmap
        val spannable: SpannableString
        if (bitmap != null) {
            // 标题前插入直播标签图片
            spannable = SpannableString("image ${item.name}")
            val bitmapDrawable = BitmapDrawable(textView.resources, bitmap)
            // Bounds are set to the bitmap's own pixel size so the span knows how large to draw
            // it.
            bitmapDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
            spannable.setSpan(
                CenteredImageSpan(bitmapDrawable),
                0,
                "image".length,
                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
            )

        } else {
            spannable = SpannableString(item.name)
        }
        textView.text = spannable

        // Blank names are skipped. A null list or one with no names sets empty text.
        val teacherNames = item.teacherNames
            ?.filter { !TextUtils.isEmpty(it) }
            ?.getOrNull(0).orEmpty()

        holder.setText(R.id.tv_teacher, teacherNames)
    }
}
