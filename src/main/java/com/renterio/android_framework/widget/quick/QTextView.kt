/*
 * An open AppCompatTextView whose super.draw is wrapped by RoundHelper's beforeDraw and afterDraw.
 * The helper is public, and setRoundAttrs, used by init, lets subclasses or callers pass another
 * attribute set to the same helper.
 */
package com.renterio.android_framework.widget.quick

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.res.widget.round.RoundHelper

/**
 * 在这里统一解决圆角问题
 */
open class QTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    val roundHelp = RoundHelper(this.context, this)

    init {
        setRoundAttrs(attrs)
    }


    fun setRoundAttrs(attrs: AttributeSet?) {
        roundHelp.loadAttrs(attrs)
    }

    /**
     * 重写draw方法
     */
    override fun draw(canvas: Canvas) {
        roundHelp.beforeDraw(canvas)
        super.draw(canvas)
        roundHelp.afterDraw(canvas)
    }
}
