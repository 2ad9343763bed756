/*
 * A ConstraintLayout whose drawing is wrapped by RoundHelper: the helper loads the XML attributes
 * at construction, and its beforeDraw and afterDraw calls surround every super.draw call.
 */
package com.renterio.android_framework.widget.quick

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.widget.round.RoundHelper

class QConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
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
