/*
 * An image view whose measured height follows its bitmap's aspect ratio at the width offered by
 * the parent. For example, a 400x200 bitmap in a 1080px width spec is measured as 1080x540.
 * Drawables that are not BitmapDrawable keep the base class measurement.
 */
package com.renterio.study.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class FitWidthImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        drawable?.let {
            if (it is BitmapDrawable) {
                val bitmap = it.bitmap
                val width = View.MeasureSpec.getSize(widthMeasureSpec)
                setMeasuredDimension(width, (width * (bitmap.height.toFloat() / bitmap.width)).toInt())
            }
        }
    }
}
