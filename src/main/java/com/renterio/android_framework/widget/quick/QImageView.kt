/*
 * An AppCompatImageView with the same pattern: attributes go to RoundHelper in init, and its
 * beforeDraw and afterDraw calls wrap super.draw. The helper is public here.
 */
package com.renterio.android_framework.widget.quick

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.res.widget.round.RoundHelper

class QImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    val roundHelp = RoundHelper(this.context, this)

    init {
        roundHelp.loadAttrs(attrs)
    }

    override fun draw(canvas: Canvas) {
        roundHelp.beforeDraw(canvas)
        super.draw(canvas)
        roundHelp.afterDraw(canvas)
    }
}
