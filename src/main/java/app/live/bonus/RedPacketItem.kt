/*
 * Sets up one falling packet: scales the bitmap, places it just above the view at a random x, and
 * fixes a speed that RedPacketAnimationUpdater applies in pixels per second. reset reuses the
 * packet with a new x, and keeps its size and speed.
 */
package app.live.bonus

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.util2.ScreenUtils
import java.util.Random

/**
 * 下落的红包：随机大小、水平位置和下落速度
 */
class RedPacketItem(bitmap: Bitmap, baseY: Int, maxScale: Float, minScale: Float, viewWidth: Int) {
    var x: Float = 0f
    var y: Float = 0f
    var bitmap: Bitmap
    var width: Int = 0
    var speed: Float = 0f
    var height: Int = 0
    val size: Int = ScreenUtils.dpToPx(100.0f)

    init {
        // A draw lies in [minScale, maxScale). With reversed bounds, for example min 1 and max
        // 0.5, every draw exceeds max, so maxScale is used.
        val randomScale = (maxScale - minScale) * Math.random() + minScale
        val finalScale = if (randomScale < minScale || randomScale > maxScale) {
            maxScale
        } else {
            randomScale
        }
        android.util.Log.i("RedPacket", "widthRandom=$finalScale")
        width = (bitmap.width * finalScale.toFloat()).toInt()
        // Height keeps the aspect ratio using integer division: a 200×300 bitmap at scale 0.5
        // becomes 100×150.
        height = (bitmap.height * width) / bitmap.width
        val screenWidth = if (viewWidth == 0) ScreenUtils.getScreenWidth() else viewWidth
        this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // Subtracting the width keeps the right edge inside the view. At width 1080 with a 100 px
        // packet, a draw of 600 gives x = 500, and any draw below 100 gives x = 0.
        x = (Random().nextInt(screenWidth) - width).let { if (it > 0) it.toFloat() else 0f }
        y = (-height).toFloat()
        // Speed falls in [baseY, baseY + size) pixels per second, where size is 100 dp in pixels.
        speed = Math.random().toFloat() * size + baseY
        Math.random()
        Math.random().toFloat()
    }

    fun reset(view: View) {
        y = 0f - height
        val screenWidth = if (view.width == 0) {
            ScreenUtils.getScreenWidth()
        } else {
            view.width
        }
        x = (Random().nextInt(screenWidth) - width).let { if (it > 0) it.toFloat() else 0f }
    }
}
