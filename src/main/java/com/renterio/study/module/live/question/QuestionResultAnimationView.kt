/*
 * Shows an overlay that pops up a success or failure icon after an answer, then shrinks it away
 * and hides itself. The constructor inflates the result layout into this view and starts it
 * hidden. showResult picks the icon and decides whether the background spins, then calls
 * playAnimation. playAnimation shows the view, bounces it in, and after three seconds scales it to
 * nothing. When that shrink ends, the listener hides the view and stops the background spin, so
 * the endless rotation runs only while the overlay is visible.
 */
package com.renterio.study.module.live.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.renterio.study.R.id
import com.pijiang.edu.R

class QuestionResultAnimationView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * With attachToRoot set to true, inflate returns the root, so this is the view itself, and its
     * animations move the whole overlay.
     */
    lateinit var resultLay: ViewGroup

    init {
        resultLay = LayoutInflater.from(context).inflate(R.layout.question_answer_result, this, true) as ViewGroup
        // Stays hidden until playAnimation makes it visible.
        visibility = View.GONE
    }

    // 背景图旋转动画
    private fun getBackAnimation(): Animation {
        // One full turn about the centre every two seconds, repeated without end until
        // clearAnimation is called.
        val animation = RotateAnimation(
            0.0F, 360.0F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        animation.duration = 2000
        animation.interpolator = LinearInterpolator() // 匀速
        animation.repeatCount = Animation.INFINITE // 重复次数 无限
        animation.repeatMode = Animation.RESTART // 以重新开始的方式重复
        return animation
    }

    // 开始动画，缩放结果图标
    private fun getStartAnimation(): Animation {
        // Grows from half size to full size about the centre, bouncing as it settles.
        val animation = ScaleAnimation(
            0.5F, 1.0F,
            0.5F, 1.0F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        animation.duration = 1000
        animation.interpolator = BounceInterpolator() // 回弹
        return animation
    }

    // 结束后缩小缩放
    private fun getStopAnimation(): Animation {
        // Shrinks from full size to nothing about the centre, speeding up, over half a second.
        val animation = ScaleAnimation(
            1.0F, 0.0F,
            1.0F, 0.0F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        animation.duration = 500
        animation.interpolator = AccelerateInterpolator() // 加速
        return animation
    }


    /**
     * Question types 3 and 4 return before anything changes; a result other than 0, 1 or 2 also
     * changes nothing and shows nothing.
     */
    fun showResult(result: Int, questionType: Int) {
        if (questionType == 3
            || questionType == 4
        ) {
            // 题型 3、4 不做动画
            return
        }

        // 显示结果
        when (result) {
            // Only a correct result shows and spins the background behind the success icon.
            1 -> {
                // 回答正确，播放动画
                findViewById<ImageView>(com.renterio.study.R.id.iv_back)?.visibility = View.VISIBLE
                findViewById<ImageView>(com.renterio.study.R.id.iv_result)?.setImageResource(R.drawable.answer_success)
                // 执行动画
                findViewById<ImageView>(com.renterio.study.R.id.iv_back)?.startAnimation(getBackAnimation())

                // 正确，动画播放完成后自行关闭
                playAnimation()
            }
            // Hides the background and clears any rotation left over from an earlier correct
            // result.
            0, 2 -> {
                // 回答错误，播放动画
                findViewById<ImageView>(com.renterio.study.R.id.iv_back)?.visibility = View.GONE
                findViewById<ImageView>(com.renterio.study.R.id.iv_result)?.setImageResource(R.drawable.answer_fail)
                // 清除动画
                findViewById<ImageView>(com.renterio.study.R.id.iv_back)?.clearAnimation()

                // 错误，动画播放完成后自行关闭
                playAnimation()
            }
        }
    }

    /**
     * Timeline: a one-second bounce in, a hold until three seconds after the call, then a
     * half-second shrink, so the view hides about 3.5 s after the call; the icon shown is
     * whichever one was set last.
     */
    fun playAnimation() {
        visibility = View.VISIBLE
        // 开始动画
        resultLay.startAnimation(getStartAnimation())

        // 延迟3秒后开始隐藏动画
        this.postDelayed({
            val animation = getStopAnimation()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // Clearing here stops the endless rotation, which would otherwise keep running on
                // the hidden background.
                override fun onAnimationEnd(animation: Animation?) {
                    this@QuestionResultAnimationView.visibility = View.GONE
                    this@QuestionResultAnimationView.findViewById<ImageView>(com.renterio.study.R.id.iv_back)?.clearAnimation()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            // 结束动画
            resultLay.startAnimation(animation)
        }, 3000)
    }

}
