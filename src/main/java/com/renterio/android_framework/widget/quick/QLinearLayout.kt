/*
 * A LinearLayout that gives its XML attributes to RoundHelper when built and calls the helper's
 * beforeDraw and afterDraw around each super.draw.
 */
package com.renterio.android_framework.widget.quick

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import app.res.widget.round.RoundHelper

class QLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val roundHelper = RoundHelper(context, this)

    init {
        roundHelper.loadAttrs(attrs)
    }

    override fun draw(canvas: Canvas) {
        roundHelper.beforeDraw(canvas)
        super.draw(canvas)
        roundHelper.afterDraw(canvas)
    }
}
