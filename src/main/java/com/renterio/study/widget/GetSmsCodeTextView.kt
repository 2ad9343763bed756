/*
 * A text view that runs a per-second countdown after a verification code is requested.
 * startCountdown disables the view and schedules a timer whose ticks post the remaining seconds to
 * the UI thread. When the count reaches zero, stopCountdown restores the prompt text.
 * onCountdownStat receives 0 when a countdown starts and 1 whenever stopCountdown runs, and the
 * overridden setEnabled keeps the view disabled while isCounting is true.
 */
package com.renterio.study.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Timer
import java.util.TimerTask

class GetSmsCodeTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    var defaultTextColor = Color.parseColor("#ff333333")

    init {
        // Replaces the fallback with the color resolved from XML; setEnabled restores this color
        // when the view is re-enabled.
        defaultTextColor = this.currentTextColor
    }

    var onCountdownStat: ((Int) -> Unit)? = null

    private var timer: Timer? = null

    /**
     * 是否倒计时中
     */
    private var isCounting = false

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        timer?.cancel()
        // post keeps the text update on the UI thread whichever thread reaches this method.
        post {
            text = "获取验证码"
        }
        // isCounting is cleared but setEnabled is not called, so the view stays disabled until a
        // caller enables it.
        isCounting = false
        onCountdownStat?.invoke(1)
    }

    /**
     * 开始倒计时
     */
    fun startCountdown(seconds: Int) {
        onCountdownStat?.invoke(0)

        // Disabled before isCounting is set, so this call passes through the override unchanged.
        // Later setEnabled(true) calls are forced to false until the countdown stops.
        isEnabled = false
        isCounting = true
        var times = seconds
        timer = Timer()
        // Set after setEnabled(false), so this countdown color overrides the disabled color chosen
        // there.
        setTextColor(Color.parseColor("#ff025dfe"))

        timer?.scheduleAtFixedRate(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                post {
                    text = "${times}s后重发"
                }
                // Runs on the timer thread. Example: seconds 3 gives ticks at 0, 1 and 2 seconds;
                // after the third tick times is 0 and the stop is posted to the UI thread.
                times--
                //停止定时器
                if (times <= 0) {
                    post {
                        stopCountdown()
                    }
                }
            }
        }, 0, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a running timer when the view leaves the window. The callback still fires with 1
        // even if no countdown was running.
        stopCountdown()
    }

    override fun setEnabled(enabled: Boolean) {
        val en = if (isCounting) {
            false
        } else {
            enabled
        }
        super.setEnabled(en)

        //saas和c端不一样
        if ("online" == "saas") {
            if (en) {
                setTextColor(Color.parseColor("#FA6400"))
            } else {
                setTextColor(Color.parseColor("#b2b2b2"))
            }
        } else {
            if (en) {
                setTextColor(defaultTextColor)
            } else {
                setTextColor(Color.parseColor("#7f333333"))
            }
        }
    }
}
