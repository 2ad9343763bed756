/*
 * Shows a countdown as text made of days, hours, minutes and seconds, refreshed by tickRun every
 * mTickInterval. setCountDownTime stores the remaining time and calls updateText, which formats
 * the parts and schedules the next tick. scheduleTick posts only while splitTime does not report
 * the count as over. The tick is cancelled on detach and scheduled again on attach. The format,
 * mask and prefix setters take effect only on the next updateText.
 */
package com.renterio.study.widget

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import app.res.AppUtils
import app.util2.Bounds

class CountDownTextView(context: Context,
                        attrs: AttributeSet?) : TextView(context, attrs) {
    //总倒计时时间
    private var countDownTime: Long = 0
    //定时的时间：1秒
    val mTickInterval: Long = 1000
    //显示的时间格式
    private var mDispFormaStrId = 0
    //时间格式
    var timeData: Bounds? = null
    //显示哪些部分
    private var displayMask: Int = 15
    private var mPrefixText: String = ""
    val tickRun: Runnable
    fun updateText() {
        val time: Bounds = AppUtils.splitTime(countDownTime)
        val day = time.left
        val hour = time.top
        val minute = time.right
        val second = time.bottom
        timeData = time
        // splitTime's visible flag is what this view treats as finished: ticking stops here, and
        // isFinished returns the same flag.
        if (time.visible) {
            removeCallbacks(tickRun)
            return
        }
        if (mDispFormaStrId != 0) {
            val flags: MutableList<Int?> = ArrayList()
            // Bits 1, 2, 4 and 8 select day, hour, minute and second. The default of 15 shows all
            // four, and the chosen values fill the format string's arguments in that order.
            if (displayMask and 1 == 1) flags.add(day)
            if (displayMask and 2 == 2) flags.add(hour)
            if (displayMask and 4 == 4) flags.add(minute)
            if (displayMask and 8 == 8) flags.add(second)
            val size: Int = flags.size
            // The format string gets as many arguments as bits are set; with mask 0 it is used
            // with none.
            val html: Spanned = when (size) {
                1 -> Html.fromHtml(mPrefixText + resources.getString(mDispFormaStrId, flags.get(0)))
                2 -> Html.fromHtml(mPrefixText + resources.getString(mDispFormaStrId, flags.get(0), flags.get(1)))
                3 -> Html.fromHtml(mPrefixText + resources.getString(mDispFormaStrId, flags.get(0), flags.get(1), flags.get(2)))
                4 -> Html.fromHtml(mPrefixText + resources.getString(mDispFormaStrId, flags.get(0), flags.get(1), flags.get(2), flags.get(3)))
                else -> Html.fromHtml(mPrefixText + resources.getString(mDispFormaStrId))
            }
            text = html
        } else {
            val builder = StringBuilder(mPrefixText)
            var hasLabel = false // 是否需要冒号,首位不加
            // With mask 14 and 1 h 2 min 3 s, this builds 01:02:03 after the prefix. The day part
            // ends with a space instead of a colon.
            if (displayMask and 1 == 1) { // 显示天
                builder.append(String.format("%d天 ", day))
            }
            var firstLabel = false

            if (displayMask and 2 == 2) { // 显示时
                firstLabel = true
                builder.append(String.format("%02d", hour))
            }
            if (displayMask and 4 == 4) { // 显示分
                if (firstLabel) builder.append(":")
                builder.append(String.format("%02d", minute))
                hasLabel = true
            }
            if (displayMask and 8 == 8) { // 显示秒
                if (hasLabel) builder.append(":")
                builder.append(String.format("%02d", second))
            }
            text = builder.toString()
        }
        scheduleTick()
    }

    fun scheduleTick() {
        removeCallbacks(tickRun)
        // Posts only when a split exists and is not finished, so a view whose time was never set
        // does not tick.
        if (timeData != null && !timeData!!.visible) {
            postDelayed(tickRun, mTickInterval)
        }
    }

    /**
     * Also true before any time has been set.
     */
    val isFinished: Boolean
        get() = if (timeData != null) {
            timeData!!.visible
        } else true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleTick()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tickRun)
        super.onDetachedFromWindow()
    }

    fun setCountDownTime(countDownTime: Long) {
        this.countDownTime = countDownTime
        updateText()
    }

    fun setDisplayFormatStrId(strId: Int) {
        mDispFormaStrId = strId
    }

    fun setDsipMask(mask: Int) {
        displayMask = mask
    }

    fun setPrefixText(preStr: String) {
        mPrefixText = preStr
    }

    /**
     * Unlike setCountDownTime, this neither updates the text nor schedules a tick.
     */
    fun setTime(countDownTime: Long) {
        this.countDownTime = countDownTime
        timeData = AppUtils.splitTime(countDownTime)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    //初始化
    init {
        tickRun = CountDownRunnable(this)
    }
}
