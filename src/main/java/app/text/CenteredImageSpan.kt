/*
 * Draws an image inline with text, centred vertically on the line. getSize reshapes the line's
 * font metrics around the image height, and draw shifts the canvas so the image's middle sits
 * halfway between the text's ascent and descent.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 与文字垂直居中对齐的图片
 */
class CenteredImageSpan internal constructor(drawable: Drawable?) : ImageSpan(
    drawable!!
) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        val d = drawable
        val m = paint.fontMetricsInt
        //图片居中显示--begin
        val center = (m.descent + y + y + m.ascent) / 2
        // center is the average of y+ascent and y+descent. With baseline 100, ascent -28 and
        // descent 8 it is 90, so a 40-high image starting at 0 is drawn from 70.
        val tranY = center - d.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, tranY.toFloat())
        d.draw(canvas)
        canvas.restore()
        //图片居中显示--end
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        if (fm != null) {
            //图片居中显示--begin
            val p = paint.fontMetricsInt
            val font_height = p.bottom - p.top
            val img_height = rect.bottom - rect.top
            // The metrics extend a quarter of the font height past half the image. A 40-high image
            // with a 32-high font gives top 12 and bottom 28, so ascent becomes -28 and descent
            // 12.
            val top = img_height / 2 - font_height / 4
            val bottom = img_height / 2 + font_height / 4
            fm.apply {
                ascent = -bottom
                this.top = -bottom
                this.bottom = top
                this.descent = top
            }
            //图片居中显示--end
        }
        return rect.right
    }
}
