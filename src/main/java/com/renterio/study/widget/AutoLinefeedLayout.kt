/*
 * Lays out children from left to right and starts a new row when the next child no longer fits in
 * the remaining width. onMeasure measures every child and, when the height is not fixed, adds up
 * the row heights to size itself. onLayout repeats the same wrapping walk to place the children,
 * so both loops must keep the same rule. The spacing between items and between rows comes from XML
 * attributes read in init.
 */
package com.renterio.study.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.renterio.study.R

class AutoLinefeedLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private var horizontalSpacing = 0
    private var lineSpacing = 0
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        val width = measuredWidth - paddingLeft - paddingRight
        var widthVal = width
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == null || child.visibility == GONE) continue
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Wraps when the space left is smaller than the child, after the trailing
            // horizontalSpacing has already been taken off. With width 300, spacing 10 and
            // children 120 wide, the second child fits (170 left) and the third wraps (40 left).
            if (widthVal < childWidth) {
                x = paddingLeft
                y = y + lineHeight + lineSpacing
                widthVal = width
                lineHeight = 0
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            x += childWidth + horizontalSpacing
            widthVal -= childWidth + horizontalSpacing
            // A row's height is its tallest child, and it sets the vertical step to the next row.
            lineHeight = Math.max(lineHeight, childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
        // With EXACTLY, the given height is kept. Otherwise the computed content height is passed
        // on as an exact spec.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val width = widthSize - paddingLeft - paddingRight
            val widthVal = width
            var height = paddingTop + paddingBottom
            var widthLeft = widthVal
            var lineHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child == null || child.visibility == GONE) continue
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                if (widthLeft < childWidth) {
                    height += lineHeight + lineSpacing
                    widthLeft = widthVal
                    lineHeight = 0
                }
                widthLeft -= childWidth + horizontalSpacing
                lineHeight = Math.max(childHeight, lineHeight)
            }
            // Adds the height of the last row, which the loop never closes.
            height += lineHeight
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLinefeedLayout)
            try {
                // Both spacings default to 0 when the attribute is absent; without attrs they stay
                // 0.
                lineSpacing = typedArray.getDimensionPixelSize(R.styleable.AutoLinefeedLayout_layoutlineSpacing, 0)
                horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.AutoLinefeedLayout_horizontal_spacing, 0)
            } finally {
                typedArray.recycle()
            }
        }
    }
}
