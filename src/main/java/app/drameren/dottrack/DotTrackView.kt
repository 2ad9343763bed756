/*
 * Replays pen dots as strokes over a background bitmap, fitting the drawing area to the bitmap's
 * aspect ratio. Dots arrive through addDot and are kept in dots. Until the first layout that finds
 * a non-empty backBitmap and a non-zero view size, dots are only stored. That layout gives
 * backImageView and the inner DotDrawView the same fitted rectangle, creates the offscreen bitmap,
 * canvas and paint, sets layoutDone and replays every stored dot. After that, each new dot is
 * scaled to view pixels and drawn at once onto the offscreen bitmap, which DotDrawView copies to
 * the screen in onDraw.
 */
package app.drameren.dottrack

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res.AppUtils
import com.renterio.study.module.drameren.model.OriginDotInfo

/**
 * 点轨迹视图
 */
class DotTrackView : RelativeLayout
{
    companion object {
        /**
         * Stroke type passed to drawStroke for type-0 dots; it makes drawStroke start a new
         * segment at the point.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * 背景图片
     */
    var backBitmap : Bitmap? = null

    /**
     * 背景图片View
     */
    lateinit var backImageView : ImageView

    lateinit var dotDrawView : DotDrawView

    // Both children start centered with wrap-content size; their real size is set only after
    // onLayout computes the fitted rectangle.
    constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : super(context, attrs, defStyleAttr)
    {
        backImageView = ImageView(context)
        backImageView.scaleType = ImageView.ScaleType.FIT_XY
        var layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(backImageView, layoutParams)

        dotDrawView = DotDrawView(context)
        layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(dotDrawView, layoutParams)
    }

    /**
     * 点的集合
     */
    var dots : List<OriginDotInfo> = ArrayList()

    /**
     * View宽
     */
    var viewWidth = 0

    /**
     * View高
     */
    var viewHeight = 0

    /**
     * 纸张宽，单位mm，默认A4
     */
    var paperWidth = 210

    /**
     * 纸张高，单位mm，默认A4
     */
    var paperHeight = 297

    /**
     * View是否布局完毕
     */
    var layoutDone = false

    /**
     * 绘制点
     * 因为布局可能出现在绘制前，所以需要先存储点，布局完毕后在绘制
     * @param dot 单个点信息
     * @param initial 是否存储该点
     */
    fun drawDot(dot : OriginDotInfo, initial : Boolean)
    {
        // Replays from onLayout pass initial = false so stored dots are not added twice; the cast
        // requires dots to still be an ArrayList.
        if(initial)
        {
            (dots as ArrayList).add(dot)
        }

        // Before the first successful layout the dot is only stored, since viewWidth, viewHeight
        // and the track canvas are not set up yet.
        if(layoutDone)
        {
            // Dots with negative force are stored but never drawn.
            if(dot.force >= 0)
            {
                //压力不小于0则处理
                var x = dot.x.toFloat()
                var y = dot.y.toFloat()
                /**
                 * 把原始笔坐标按纸张尺寸换算为View坐标
                 * 1毫米对应1.524个原始坐标单位
                 */
                val ppi = 1.524

                //原坐标 转换到 View坐标
                x = x * viewWidth / (paperWidth / ppi).toFloat()
                // The raw value paperWidth / 1.524 maps to the right edge. With the A4 default
                // that is about 137.8, so on a 1000-pixel-wide area raw x 68.9 lands at pixel 500.
                // y is scaled the same way using paperHeight.
                y = y * viewHeight / (paperHeight / ppi).toFloat()

                // Positive force draws; zero force is handled only for type-2 dots, and other
                // zero-force dots are skipped.
                if(0 < dot.force)
                {
                    if(0 == dot.type)
                    {
                        // With DEFAULT_FLAG, drawStroke moves the pen to this point first, so a
                        // type-0 dot draws nothing and only starts a new segment.
                        dotDrawView.drawStroke(dotDrawView.scale, x, y, DEFAULT_FLAG)
                        dotDrawView.lastX = x.toInt()
                        dotDrawView.lastY = y.toInt()
                    }
                    else if(1 == dot.type)
                    {
                        // lastX and lastY keep the latest positive-force position in whole pixels,
                        // for later type-2 dots with missing coordinates.
                        dotDrawView.lastX = x.toInt()
                        dotDrawView.lastY = y.toInt()
                        // Type 1 joins this point to the previous pen position, unless the jump is
                        // 100 pixels or more.
                        dotDrawView.drawStroke(dotDrawView.scale, x, y, 1)
                    }
                }
                else                                        // 某些能量点可能坐标不对
                {
                    if(2 == dot.type)
                    {
                        // A zero raw x or y is not used; the last positive-force position is drawn
                        // instead.
                        if(0.0 == dot.x || 0.0 == dot.y)
                        {
                            x = dotDrawView.lastX.toFloat()
                            y = dotDrawView.lastY.toFloat()
                        }
                        // Type 2 also moves the pen to the point first, so it draws no line and
                        // only ends the stroke.
                        dotDrawView.drawStroke(dotDrawView.scale, x, y, 2)
                    }
                }
            }
        }
    }

    /**
     * 添加点
     */
    fun addDot(dot: OriginDotInfo)
    {
        // Stores the dot and draws it at once if layout is already done.
        drawDot(dot, initial = true)
    }

    /**
     * Called from layout when this view should
     * assign a size and position to each of its children.
     *
     * Derived classes with children should override
     * this method and call layout on each of
     * their children.
     * @param changed This is a new size or position for this view
     * @param left Left position, relative to parent
     * @param top Top position, relative to parent
     * @param right Right position, relative to parent
     * @param bottom Bottom position, relative to parent
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        super.onLayout(changed, left, top, right, bottom)

        // Sizing and replay happen only once; later layout passes return here, so a changed view
        // size or bitmap does not refit the drawing.
        if(layoutDone) return

        // With no backBitmap nothing is sized and layoutDone stays false, so dots keep being
        // stored until a later layout finds one.
        backBitmap?.let()
        {
            //取得长宽
            val some = width != 0
                    && height != 0
                    && it.width != 0
                    && it.height != 0

            if(some)
            {
                // Each scale is bitmap pixels per view pixel, and the larger one decides which
                // side fills the view. For example, a 2000x3000 bitmap in a 1000x1000 view gives 2
                // and 3, so viewHeight is 1000 and viewWidth is 2000 / 3 = 666.
                val widthScale = it.width.toFloat() / width
                val heightScale = it.height.toFloat() / height

                //背景图缩放到View内
                if(widthScale < heightScale)
                {
                    //如果背景图宽高比小于父View宽高比，则背景图按高度撑满父View
                    viewHeight = height
                    viewWidth = (it.width / heightScale).toInt()
                }
                else if(widthScale > heightScale)
                {
                    //如果背景图宽高比大于父View宽高比，则背景图按宽度撑满父View
                    viewWidth = width
                    viewHeight = (it.height / widthScale).toInt()
                }
                else
                {
                    viewWidth = width
                    viewHeight = height
                }

                // Both children get the same fitted size and centering, so dot positions in
                // DotDrawView line up with the background image.
                var layoutParams = RelativeLayout.LayoutParams(viewWidth, viewHeight)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                backImageView.layoutParams = layoutParams

                layoutParams = RelativeLayout.LayoutParams(viewWidth, viewHeight)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                dotDrawView.layoutParams = layoutParams

                // Canvas and paint are created once and reused; only the bitmap is replaced, with
                // the old one recycled first.
                if(null == dotDrawView.trackCanvas)
                {
                    dotDrawView.trackCanvas = Canvas()
                }
                if(null == dotDrawView.trackPaint)
                {
                    dotDrawView.trackPaint = Paint()
                }
                if(null != dotDrawView.trackBitmap)
                {
                    dotDrawView.trackBitmap!!.recycle()
                    dotDrawView.trackBitmap = null
                }
                dotDrawView.trackBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                dotDrawView.trackCanvas!!.setBitmap(dotDrawView.trackBitmap)
                dotDrawView.trackPaint!!.style = Paint.Style.STROKE
                dotDrawView.trackPaint!!.isAntiAlias = true
                dotDrawView.trackPaint!!.isDither = true

                // layoutDone must be set before the replay, or drawDot would skip every stored
                // dot.
                layoutDone = true

                //绘制所有点
                dots.forEach {
                    drawDot(it, initial = false)
                }
            }
            else
            {
                // Reached when the view or the bitmap has a zero side; layoutDone stays false, so
                // a later layout tries again.
                AppUtils.log("DotTrackView", "some == 0")
            }
        }
    }

    /**
     * 绘制点画布
     */
    @Suppress("unused")
    inner class DotDrawView : View
    {
        /**
         * 最后触笔记录的x坐标
         */
        var lastX = 0

        /**
         * 最后触笔记录的y坐标
         */
        var lastY = 0

        /**
         * 软件绘制画布
         */
        var trackCanvas : Canvas? = null

        /**
         * 软件绘制画布-画布内容
         */
        var trackBitmap : Bitmap? = null

        /**
         * 软件绘制画布-画笔
         */
        var trackPaint : Paint? = null
        var strokeWidth = 1f
        // drawDot passes scale as the stroke width, so it sets the line thickness in pixels.
        var scale = 1f

        // Pen position of the previous point; each line runs from here to the new point.
        var penX = 0f
        var penY = 0f

        constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : super(context, attrs, defStyleAttr)

        /**
         * 画笔压力变化后绘图
         */
        fun drawStroke(width: Float, x: Float, y: Float, type : Int)
        {
            // Types 0 and 2 move the pen onto the point first, which gives a zero-length line;
            // only other types connect to the previous point.
            if(0 == type)
            {
                penX = x
                penY = y
            }

            if(2 == type)
            {
                penX = x
                penY = y
                AppUtils.logDebug("DotTrackView", "--------draw pen up--------")
            }

            //具体画图操作
            val stroke = Math.sqrt(((penX - x) * (penX - x) + (penY - y) * (penY - y)).toDouble())
            // Jumps of 100 pixels or more are not drawn, but the pen still moves, so the next line
            // starts from the new point.
            if(stroke < 100)
            {
                trackPaint!!.strokeWidth = width
                //画线
                trackCanvas!!.drawLine(penX, penY, x, y, trackPaint!!)
            }
            penX = x
            penY = y

            //请求绘制
            invalidate()
        }

        /**
         * Implement this to do your drawing.
         * @param canvas the canvas on which the background will be drawn
         */
        override fun onDraw(canvas: Canvas?)
        {
            super.onDraw(canvas)

            // Nothing is drawn until onLayout has created trackBitmap; trackPaint is set before
            // it, so the !! holds.
            trackBitmap?.let {
                canvas?.drawBitmap(it, 0f, 0f, trackPaint!!)
            }
        }
    }
}
