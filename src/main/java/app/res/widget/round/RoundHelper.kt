/*
 * Holds one view's corner radius and the canvas state saved between the two draw hooks. beforeDraw
 * and afterDraw must therefore be called in pairs around the same draw.
 */
package app.res.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pijiang.edu.R

/**
 * Rounded corners for the Q* views: loadAttrs reads the radius (attribute round_radius), and the
 * view's draw is wrapped by beforeDraw, which clips the canvas to the rounded bounds, and afterDraw,
 * which takes the clip off again. A radius of 0 draws the view unchanged.
 */
class RoundHelper(private val context: Context, private val view: View) {
    var radius = 0f
    private val path = Path()
    private val rect = RectF()
    /**
     * -1 means no clip is in force; only beforeDraw sets it, and only when it clips, so afterDraw
     * on a square view restores nothing.
     */
    private var saveCount = -1

    fun loadAttrs(attrs: AttributeSet?) {
        if (attrs == null) return
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundHelper)
        try {
            radius = array.getDimension(R.styleable.RoundHelper_round_radius, 0f)
        } finally {
            // recycle sits in finally so the typed array is returned even if reading the dimension
            // throws.
            array.recycle()
        }
    }

    fun beforeDraw(canvas: Canvas) {
        if (radius <= 0f) return
        saveCount = canvas.save()
        // The bounds are read at each draw, so a view resized after layout still clips to its
        // current size.
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
    }

    fun afterDraw(canvas: Canvas) {
        if (saveCount < 0) return
        canvas.restoreToCount(saveCount)
        saveCount = -1
    }
}
