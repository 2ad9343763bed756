/*
 * A centred text view that draws up to four drawables of its own around the text, each with an
 * explicit pixel size, instead of using the built-in compound drawables. onDraw first shifts the
 * canvas so that the text and its drawables form a centred block. It then lets the base class draw
 * the text and places each drawable beside the text's measured extent in that same shifted space,
 * separated by compoundDrawablePadding. Drawables and sizes come from XML in init or from
 * setDrawable at runtime, which triggers a redraw.
 */
package com.renterio.study.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.renterio.study.R

class DrawableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    // slots: 0 left, 1 top, 2 right, 3 bottom
    private var drawableWidths = intArrayOf(0, 0, 0, 0)
    private var drawableHeights = intArrayOf(0, 0, 0, 0)
    /**
     * A null slot draws nothing and does not affect the centring shift.
     */
    private var drawables = arrayOfNulls<Drawable>(4)

    init {
        // CENTER gravity lets onDraw assume the text sits at the view's centre before it applies
        // the shift.
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        drawables[0] = a.getDrawable(3)
        drawables[1] = a.getDrawable(9)
        drawables[2] = a.getDrawable(6)
        drawables[3] = a.getDrawable(0)
        drawableWidths[0] = a.getDimensionPixelSize(5, 0)
        drawableWidths[1] = a.getDimensionPixelSize(11, 0)
        drawableWidths[2] = a.getDimensionPixelSize(8, 0)
        drawableWidths[3] = a.getDimensionPixelSize(2, 0)
        drawableHeights[0] = a.getDimensionPixelSize(4, 0)
        drawableHeights[1] = a.getDimensionPixelSize(10, 0)
        drawableHeights[2] = a.getDimensionPixelSize(7, 0)
        drawableHeights[3] = a.getDimensionPixelSize(1, 0)
        // A width or height left at 0 gives the drawable empty bounds, so both dimensions are
        // needed for it to appear.
        a.recycle()

    }

    fun setDrawable(position: Int, drawable: Drawable?, width: Int, height: Int) {
        // position must be 0..3 (left, top, right, bottom); any other value throws
        // ArrayIndexOutOfBoundsException. postInvalidate lets this be called off the UI thread.
        drawables[position] = drawable
        drawableWidths[position] = width
        drawableHeights[position] = height

        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val padding = compoundDrawablePadding
        var leftAndRightMove = 0
        var topAndBottomMove = 0

        //左右
        if (drawables[0] != null && drawables[2] != null) {
            // The shift is half the extra room the drawables need. Example: left only, width 40,
            // padding 10 gives +25, moving the text right so the 50px block and the text are
            // centred together. Left 40 and right 20 gives +10.
            leftAndRightMove = (drawableWidths[0] - drawableWidths[2]) / 2
        } else if (drawables[0] != null) {
            leftAndRightMove = (drawableWidths[0] + padding) / 2
        } else if (drawables[2] != null) {
            leftAndRightMove = -(drawableWidths[2] + padding) / 2
        }

        //上下
        if (drawables[1] != null && drawables[3] != null) {
            // Same rule vertically: a top drawable pushes the text down, and a bottom one pushes
            // it up.
            topAndBottomMove = (drawableHeights[1] - drawableHeights[3]) / 2
        } else if (drawables[1] != null) {
            topAndBottomMove = (drawableHeights[1] + padding) / 2
        } else if (drawables[3] != null) {
            topAndBottomMove = -(drawableHeights[3] + padding) / 2
        }

        // The translation is never undone, so the drawables below are positioned in shifted
        // coordinates and move together with the text.
        canvas.translate(leftAndRightMove.toFloat(), topAndBottomMove.toFloat())
        super.onDraw(canvas)

        val availableWidth = paddingLeft + width - paddingRight
        val availableHeight = paddingTop + height - paddingBottom

        val centerX = availableWidth / 2f
        val centerY = availableHeight / 2f
        // Half the width of the text, or of the hint when the text is empty, so the drawables hug
        // whatever is actually shown. textHeight is likewise half the ascent-to-descent line
        // height.
        val textWidth = paint.measureText((if (text.toString().isEmpty()) hint else text).toString()) / 2f
        val fontMetrics = paint.fontMetrics
        val textHeight = (fontMetrics.descent - fontMetrics.ascent) / 2f
        
        if (drawables[0] != null) {

            // Example: centerX 100, text 60 wide (textWidth 30), padding 10, left width 40 gives
            // 20..60. After the +25 shift that becomes 45..85, while the text at 70..130 shifts to
            // 95..155, leaving exactly the 10px gap.
            val centerLeft = (centerX - padding.toFloat() - textWidth - drawableWidths[0].toFloat()).toInt()
            // drawableHeights / 2 is integer division, so an odd height is rounded down before
            // centring.
            val centerTop = (centerY - drawableHeights[0] / 2).toInt()
            drawables[0]!!.setBounds(
                centerLeft,
                centerTop,
                centerLeft + drawableWidths[0],
                centerTop + drawableHeights[0]
            )
            // save/restore around each draw keeps any canvas change made by one drawable from
            // affecting the next.
            canvas.save()
            drawables[0]!!.draw(canvas)
            canvas.restore()
        }

        if (drawables[2] != null) {
            val centerLeft = (centerX + textWidth + padding.toFloat()).toInt()
            val centerTop = (centerY - drawableHeights[2] / 2).toInt()
            drawables[2]!!.setBounds(
                centerLeft,
                centerTop,
                centerLeft + drawableWidths[2],
                centerTop + drawableHeights[2]
            )
            canvas.save()
            drawables[2]!!.draw(canvas)
            canvas.restore()
        }

        if (drawables[1] != null) {
            val centerLeft = (centerX - drawableWidths[1] / 2).toInt()
            // centerTop here is the bottom edge of the top drawable: it sits padding above the top
            // of the text line, and the bounds extend upward by its height.
            val centerTop = (centerY - textHeight - padding.toFloat()).toInt()
            drawables[1]!!.setBounds(
                centerLeft,
                centerTop - drawableHeights[1],
                centerLeft + drawableWidths[1],
                centerTop
            )
            canvas.save()
            drawables[1]!!.draw(canvas)
            canvas.restore()
        }

        if (drawables[3] != null) {
            val centerLeft = (centerX - drawableWidths[3] / 2).toInt()
            val centerTop = (centerY + textHeight + padding.toFloat()).toInt()
            drawables[3]!!.setBounds(
                centerLeft,
                centerTop,
                centerLeft + drawableWidths[3],
                centerTop + drawableHeights[3]
            )
            canvas.save()
            drawables[3]!!.draw(canvas)
            canvas.restore()
        }
    }
}
