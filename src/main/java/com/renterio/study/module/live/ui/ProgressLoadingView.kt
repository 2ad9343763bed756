/*
 * Draws a ring that fills clockwise over a set duration. While the view is visible, a main-thread
 * handler invalidates it every delayMillis, and onDraw turns the time since startTime into an arc
 * angle. Callers set startTime and duration first; once that time has passed, ticking stops and
 * onFinished fires.
 */
package com.renterio.study.module.live.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import app.util2.ScreenUtils
import kotlin.math.min

class ProgressLoadingView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    companion object {
        val strokeWidth = ScreenUtils.dpToPx(2.5f)
        /**
         * Shared by every instance: the gap between redraw ticks, 20 ms by default, about 50
         * frames per second.
         */
        var delayMillis: Long = 20
    }

    private var duration: Long = 0
    /**
     * Wall-clock milliseconds from System.currentTimeMillis; both the handler and onDraw measure
     * elapsed time from it.
     */
    var startTime: Long = 0
    private var startAngle = 180f    //弧形初始角度
    private var radius = 0  //半径

    private var backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = Companion.strokeWidth.toFloat()
        color = Color.parseColor("#D9CEC8")
    }

    private var progressPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = Companion.strokeWidth.toFloat()
        color = Color.parseColor("#025DFE")
    }

    fun stopAnimation() {
        handler.removeMessages(1)
    }

    /**
     * The handler sets this to null as it calls it, so each later run needs it assigned again.
     */
    var onFinished: (() -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        // 画背景圆
        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f
        canvas?.drawCircle(cx, cy, radius.toFloat(), backgroundPaint)

        // With duration 3000 and 750 ms elapsed, the sweep is 750*360/3000 = 90 degrees from the 9
        // o'clock start; the arc bounds are inset by half the stroke to keep it inside the view.
        val now = System.currentTimeMillis()
        // duration对应360度
        val sweepAngle = (now - startTime) * 360f / duration
        // 画弧
        canvas?.drawArc(
            strokeWidth / 2 + 0f,
            strokeWidth / 2 + 0f,
            measuredWidth.toFloat() - strokeWidth / 2,
            measuredHeight.toFloat() - strokeWidth / 2,
            startAngle,
            sweepAngle,
            false,
            progressPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the smaller side minus half the stroke: at 100x80 px with a 5 px stroke, 40 - 2 =
        // 38.
        radius = min(w / 2, h / 2) - strokeWidth.toInt() / 2
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                // Clearing first keeps a single tick chain even if VISIBLE is reported repeatedly.
                handler.removeMessages(1)
                handler.sendEmptyMessage(1)
            }
            INVISIBLE, GONE -> {
                stopAnimation()
            }
        }
    }

    /** The handler that drives the redraws (message 1 draws a frame). */
    val loadingHandler: Handler get() = handler

    /**
     * Milliseconds for a full 360-degree sweep; onDraw divides by it.
     */
    fun setDuration(duration: Long) {

        this.duration = duration
    }

    /**
     * Main-looper handler, so invalidate runs on the UI thread; it acts only on message 1.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                1 -> {
                    val now = System.currentTimeMillis()
                    val passedTime = now - startTime
                    invalidate()
                    // onFinished runs once (it is cleared as it runs), after which no further tick is queued.
                    if (passedTime >= duration) {
                        stopAnimation()
                        onFinished?.also { onFinished = null }?.invoke()
                    } else {
                        // 递归发送监听事件调用手动绘制视图，达到动态显示的效果
                        sendEmptyMessageDelayed(1, delayMillis)
                    }
                }
            }
        }
    }
}
