/*
 * Draws red-packet bitmaps and reports taps on them. addPacket fills redpacketlist with one item
 * every 200 ms up to maxPacketCount. Each item is built from the shared decoded bitmap, the size
 * and scale range, and the measured width. A 20-second repeating linear animator hands every frame
 * to RedPacketAnimationUpdater, and onDraw paints each item at its x and y. An ACTION_DOWN on a
 * packet resets it and forwards it to the listener.
 */
package com.renterio.study.module.live.bonusactivity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import app.live.bonus.RedPacketAnimationUpdater
import app.live.bonus.RedPacketItem
import app.util2.ScreenUtils
import com.pijiang.edu.R

class RedPacketView(context: Context, attr: AttributeSet?) : View(context, attr, 0) {

    var maxPacketCount = 10
    var packetSize = ScreenUtils.dpToPx(150f)
    var maxScale: Float = 1F
    var minScale: Float = 0.6F
    /**
     * Updated on every measure pass; packets created before the first measure receive 0.
     */
    var viewWidth = 0;

    /**
     * Value runs from 0 to 1 over 20 s and repeats forever; the updater gets this view on every
     * frame.
     */
    var animator = ValueAnimator.ofFloat(0F, 1F).also {
        it.addUpdateListener(RedPacketAnimationUpdater(this))
        it.repeatCount = ValueAnimator.INFINITE
        it.interpolator = LinearInterpolator()
        it.duration = 20000
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val paint = Paint().apply {
        isFilterBitmap = true
        isDither = true
        isAntiAlias = true
    }
    val redpacketlist = ArrayList<RedPacketItem>()

    val originalBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.red_package);

    init {
        // Renders the view through a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)

    }

    // Adds one packet every 200 ms until the limit is reached
    fun addPacket() {
        if (redpacketlist.size < maxPacketCount) {
            redpacketlist.add(RedPacketItem(originalBitmap, packetSize, maxScale, minScale, viewWidth))
            // With the default limit of 10, the list is full about 1.8 s after the first call, and
            // the next posted call sees the limit and stops re-posting.
            postDelayed({ addPacket() }, 200L)
        }
    }

    fun recyclePackets() {
        redpacketlist.forEach {
            // Every item's bitmap is recycled before the list is cleared.
            it.bitmap.recycle()
        }
        redpacketlist.clear()
    }

    /**
     * Set by BonusActivityFragment just before the animator starts a round.
     */
    var startTimeMillis = 0L

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until redpacketlist.size) {
            val packet = redpacketlist[i]
            val matrix = Matrix()
            // The two translations combine to a net offset of (x, y): with width 151, -75 followed
            // by x + 75 leaves x.
            matrix.setTranslate(-(packet.width / 2).toFloat(), -(packet.height / 2).toFloat())
            matrix.postTranslate(
                (packet.x + packet.width / 2).toFloat(),
                (packet.y + packet.height / 2).toFloat()
            )
            canvas.drawBitmap(packet.bitmap, matrix, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = motionEvent.x
                val y = motionEvent.y
                var touchItem: RedPacketItem? = null
                // The last added packet is drawn on top, so search from the end
                for (i in redpacketlist.size - 1 downTo 0) {
                    val it = redpacketlist[i]
                    // Strict comparisons mean a touch exactly on a packet's edge misses it.
                    if (it.x < x && it.x + it.width > x && it.y < y && it.y + it.height > y) {
                        touchItem = redpacketlist[i]
                        break
                    }
                }
                // The packet is reset before the listener receives it.
                touchItem?.reset(this)
                touchItem?.also { onRedPacketClickListener?.onRedPacketClick(it) }

            }
            else -> {
            }
        }
        // Returning true for every action keeps the rest of each gesture coming to this view.
        return true
    }

    interface OnRedPacketClickListener {
        fun onRedPacketClick(packet: RedPacketItem)
    }

    private var onRedPacketClickListener: OnRedPacketClickListener? = null

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.onRedPacketClickListener = listener
    }


}
