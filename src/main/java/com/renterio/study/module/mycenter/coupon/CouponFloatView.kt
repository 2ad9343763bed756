/*
 * Shows a countdown to a coupon deadline fetched from the user repository, and opens a coupon page
 * or the login screen when tapped. getCouponFloatData reads a show flag and an end timestamp,
 * subtracts the current time, and starts a CountDownTimer whose one-second ticks pass the
 * remaining milliseconds to setTime, which splits them into hour, minute and second text fields.
 * The view starts hidden, and stopCountdown or detaching from the window cancels the timer. The
 * companion flag manuallyClosed is shared by every instance for the life of the process, so once
 * the close button is tapped, later fetch calls only stop and hide the view.
 */
package com.renterio.study.module.mycenter.coupon

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import base.core.app.account.AccountManager
import base.core.app.data.repo.UserRepo
import base.core.app.util.subscribeBy
import base.core.log.printLog

import com.renterio.study.module.account.AccountActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

/**
 * 优惠券悬浮View
 */
class CouponFloatView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), View.OnClickListener {

    private lateinit var tvCouponFloatTimeHour: TextView


    private lateinit var tvCouponFloatTimeMin: TextView

    private lateinit var tvCouponFloatTimeSecond: TextView

    private lateinit var ivCouponFloatClose: ImageView

    private lateinit var ivCouponFloatBg: ImageView

    /**
     * Holds the single active timer so that a new fetch, the close button or detaching can cancel
     * it; it stays null until a fetch returns isPopups 1 with a non-null time.
     */
    private var countDownTimer: CountDownTimer? = null


 fun logDebug(msg:String){
     ("CouponFloatView --- >" + msg).printLog()
 }
    /**
     * 规定如果手动取消弹窗，这个变量为true，不允许再进行获取悬浮数据。只能重新开启APP。
     */
    companion object {
        /**
         * This is set to true only in onClick and is never reset in this class, so it lasts until
         * the process ends.
         */
        var manuallyClosed = false
    }

    init {
        val mView = LayoutInflater.from(context)
            .inflate(R.layout.view_coupon_float, this)

        tvCouponFloatTimeHour = mView.findViewById(R.id.tv_coupon_float_time_hour)
        tvCouponFloatTimeMin = mView.findViewById(R.id.tv_coupon_float_time_min)
        tvCouponFloatTimeSecond = mView.findViewById(R.id.tv_coupon_float_time_second)
        ivCouponFloatBg = mView.findViewById(R.id.iv_coupon_float_bg)
        ivCouponFloatClose = mView.findViewById(R.id.iv_coupon_float_close)

        ivCouponFloatBg.setOnClickListener(this)
        ivCouponFloatClose.setOnClickListener(this)

        // The view stays hidden until a fetch decides whether the countdown should show.
        setViewVisible(false)
    }

    fun setViewVisible(visible: Boolean) {
        isVisible = (visible)
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds with integer division, then
     * writes two-digit fields. For example, 3725000 ms gives "01:02:05", and 90061000 ms gives
     * d=1, h=1, m=1, s=1, which folds to "25:01:01". Zero or a negative value writes "00" to all
     * three fields.
     */
    private fun setTime(time: Long) {

        val str = if (time <= 0) { //如果时间戳小于等于0，直接返回空字符串
            ""
        } else {
            val sb = StringBuilder()
            // 以毫秒为单位 倒计时的差距为毫秒 那么其中1分钟是60000毫秒  1小时是3600000毫秒，1天是86400000毫秒
            val d = time / (1000 * 60 * 60 * 24)  //天
            val h = (time - d * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)//时
            val m =
                (time - d * (1000 * 60 * 60 * 24) - h * (1000 * 60 * 60)) / (1000 * 60)//分
            val s =
                (time - d * (1000 * 60 * 60 * 24) - h * (1000 * 60 * 60) - m * (1000 * 60)) / 1000//秒
            // When d is above zero, the hour value d*24+h is at least 24, so it already has two
            // digits and needs no padding.
            if (d > 0) {  //超过一天，天数折进小时
                sb.append(d * 24 + h)
                sb.append(":")

                if (m > 0) {  // 是否显示分
                    if (m < 10) {
                        sb.append("0")
                    }
                    sb.append(m)
                    sb.append(":")
                } else {
                    sb.append("00")
                    sb.append(":")
                }
                if (s > 0) {  //是否显示秒
                    if (s < 10) {
                        sb.append("0")
                    }
                    sb.append(s)
                } else {
                    sb.append("00")
                }
            } else {
                // Under one day, the hours are padded to two digits the same way as the minutes
                // and seconds.
                if (h > 0) {  // 是否显示时
                    if (h < 10) {
                        sb.append("0")
                    }
                    sb.append(h)
                    sb.append(":")
                } else {
                    sb.append("00")
                    sb.append(":")
                }

                if (m > 0) {  // 是否显示分
                    if (m < 10) {
                        sb.append("0")
                    }
                    sb.append(m)
                    sb.append(":")
                } else {
                    sb.append("00")
                    sb.append(":")
                }
                if (s > 0) {  //是否显示秒
                    if (s < 10) {
                        sb.append("0")
                    }
                    sb.append(s)
                } else {
                    sb.append("00")
                }
            }
            sb.toString()
        }
        if (!TextUtils.isEmpty(str)) {
            // The text always has three fields: hours (days folded in), minutes and seconds.
            if (str.split(":").toTypedArray().size == 3) {
                setDoingText(str.split(":").toTypedArray())
                return
            } else {
                tvCouponFloatTimeHour.setText("00")
                tvCouponFloatTimeMin.setText("00")
                tvCouponFloatTimeSecond.setText("00")
                return
            }
        } else {
            tvCouponFloatTimeHour.setText("00")
            tvCouponFloatTimeMin.setText("00")
            tvCouponFloatTimeSecond.setText("00")
            return
        }
    }


    /**
     * 倒计时方法
     */
    fun getCouponFloatData() {
        // Once the view has been closed by hand, it skips the network request and makes sure any
        // running timer is stopped and the view is hidden.
        if (manuallyClosed) {
            stopCountdown()
            return
        }
        UserRepo.instance.getCouponFloatData().subscribeBy(
            onError = {
                // 发生错误，不显示任何内容
                applyVisibility(false)
            },
            onNext = {
                //判断是否开启倒计时  isPopups为1
                if (it.isPopups != 1) {
                    // 不显示倒计时
                    applyVisibility(false)
                } else {
                    //设置服务器时间并开启倒计时
                    applyVisibility(true)
                    // The time is an absolute end moment in epoch milliseconds, compared with
                    // System.currentTimeMillis(). An end one hour ahead gives a duration of
                    // 3600000 ms, which first shows as about "01:00:00".
                    val end = it.time
                        ?: return@subscribeBy
                    val start = System.currentTimeMillis()
                    val duration = end - start
                    setViewVisible(true)
                    //示例化倒计时

                    cancelTimer()
                    // The earlier timer is cancelled just above, so repeated fetches do not leave
                    // two timers writing to the same fields. Ticks come every 1000 ms, and
                    // onFinish hides the view.
                    countDownTimer = object : CountDownTimer(duration, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            setTime(millisUntilFinished)
                        }

                        override fun onFinish() {
                            applyVisibility(false)
                        }
                    }
                    countDownTimer?.start()
                    logDebug("开启了倒计时")
                    // 开始倒计时
                }
            }
        )
    }

    // 显示或隐藏倒计时悬浮球组件
    private fun applyVisibility(boolean: Boolean) {
        isVisible = boolean
    }

    /**
     * 倒计时 返回拆解的时间  直接设置UI
     */
    private fun setDoingText(list: Array<String>) {
        // This expects at least three elements, in hour, minute and second order. setTime only
        // calls it after checking that the split gave exactly three.
        tvCouponFloatTimeHour.text = list[0]
        tvCouponFloatTimeMin.text = list[1]
        tvCouponFloatTimeSecond.text = list[2]
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onClick(v: View?) {
        // Tapping the background sends logged-out users to the account screen and logged-in users
        // to the available-coupons page. Tapping the close icon disables the countdown for all
        // instances.
        if (v?.id == R.id.iv_coupon_float_bg) {
            logDebug("使用优惠券")
            val context = this@CouponFloatView.context
            if (!AccountManager.isLogin()) {
                AccountActivity.start(this@CouponFloatView.context)
            } else {
                val url = "https://h5.example/m" + "/my/coupon/available"
                Log.e("url", url)
                H5Activity.start(context, url, null, -1, "/my/coupon/available")
            }

        } else if (v?.id == R.id.iv_coupon_float_close) {
            logDebug("手动关闭倒计时")
            // Setting the shared flag before stopping means any later getCouponFloatData call,
            // from this or another instance, returns right away.
            manuallyClosed= true
            stopCountdown()
        }
    }

    /**
     * Used both by the close button and by getCouponFloatData after a manual close. It cancels the
     * timer and then hides the view.
     */
    fun stopCountdown() {
        cancelTimer()
        setViewVisible(false)
    }

    fun cancelTimer() {
        // cancel keeps the reference, and the next fetch replaces it with a new timer.
        countDownTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        // The timer is cancelled here so its ticks stop updating a view that is no longer
        // attached.
        this@CouponFloatView.cancelTimer()
        this@CouponFloatView.logDebug("页面关闭时结束掉倒计时")
        super.onDetachedFromWindow()
    }

}
