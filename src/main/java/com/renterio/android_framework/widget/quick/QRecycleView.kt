/*
 * A RecyclerView that loads its XML attributes into RoundHelper at construction and runs the
 * helper's beforeDraw and afterDraw around each super.draw call.
 */
package com.renterio.android_framework.widget.quick

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.res.widget.round.RoundHelper

class QRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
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
