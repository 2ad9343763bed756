/*
 * Draws a dim overlay around a clear square window that is centred vertically and framed by a 1dp
 * grey stroke. The window's side is the width minus padding on each side. onDraw recomputes the
 * layout on every pass from the current size and padding, so setHorizontalPadding takes effect at
 * the next draw.
 */
package k.a.a.a.f.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class MaskView(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    View(context, null, defStyle) {
    val paint = Paint()
    var padding = 0
    private val strokeColor = Color.parseColor("#4D4D4D")
    private var strokeWidth = 1
    private var verticalInset = 0
    private var innerWidth = 0

    init {
        // The 1dp width is converted to pixels once, at construction, and truncated by toInt.
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
        ).toInt()
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: a 1080x1920 view with padding 90 gives innerWidth 900 and verticalInset 510, so
        // the window spans x 90 to 990 and y 510 to 1410.
        innerWidth = width - padding * 2
        verticalInset = (height - innerWidth) / 2

        // Four filled rectangles cover the left and right strips at full height plus the top and
        // bottom bands between them. No area is painted twice, so the dim stays even.
        paint.color = Color.parseColor("#aa000000")
        paint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, padding.toFloat(), height.toFloat(), paint)
        canvas.drawRect(
            (width - padding).toFloat(),
            0f,
            width.toFloat(),
            height.toFloat(),
            paint
        )
        canvas.drawRect(padding.toFloat(), 0f, (width - padding).toFloat(), verticalInset.toFloat(), paint)
        canvas.drawRect(
            padding.toFloat(),
            (height - verticalInset).toFloat(),
            (width - padding).toFloat(),
            height.toFloat(),
            paint
        )

        // The stroke is centred on the window edge, lying half over the dim area and half inside
        // the window.
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        canvas.drawRect(
            padding.toFloat(),
            verticalInset.toFloat(),
            (width - padding).toFloat(),
            (height - verticalInset).toFloat(),
            paint
        )
    }

    fun setHorizontalPadding(value: Int) {
        padding = value
    }
}
