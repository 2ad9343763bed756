/*
 * Shows a spinning, bouncing cup overlay for a short time and then hides it again. The constructor
 * inflates the cup layout into this frame and keeps it GONE. playAnimation runs a fixed timeline
 * built from the three animation factories. The companion gives outside code the same exit
 * animation.
 */
package com.renterio.study.module.live.widget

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

import com.pijiang.edu.R

/**
 * 答题杯子动画
 */
class CupAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    lateinit var resultLay: ViewGroup

    init {
        // With attachToRoot true, inflate returns the root passed in, which is this view, so
        // resultLay's animations scale the whole overlay rather than just the inflated child.
        resultLay = LayoutInflater.from(context).inflate(R.layout.question_answer_cup, this, true) as ViewGroup
        // The view stays hidden until playAnimation shows it.
        visibility = View.GONE
    }

    /**
     * 获取旋转动画
     */
    private fun getBackAnimation(): Animation {
        // One full turn around the image centre takes 2000 ms and repeats forever, so the second
        // delayed step must clear it explicitly.
        return RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    /**
     * 获取入场动画
     */
    private fun getStartAnimation(): Animation {
        // The view grows from half size to full size around its centre in 1000 ms, and the bounce
        // interpolator makes it overshoot visually at the end.
        return ScaleAnimation(
            0.5f, 1f, 0.5f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            interpolator = BounceInterpolator()
        }
    }

    companion object {
        /** The exit animation, for the hide step run outside the view (app.cup.anim.CupHideTask). */
        fun getStopAnimationOf(view: CupAnimationView) = view.getStopAnimation()
    }

    /**
     * 获取离场动画
     */
    private fun getStopAnimation(): Animation {
        // The view shrinks to nothing around its centre in 500 ms, speeding up as it goes. That
        // length matches the inner 500 ms delay, so the view goes GONE just as the shrink ends.
        return ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            interpolator = AccelerateInterpolator()
        }
    }

    fun playAnimation() {
        (findViewById<View>(com.renterio.study.R.id.iv_back) as ImageView?)?.startAnimation(getBackAnimation())
        visibility = View.VISIBLE
        resultLay.startAnimation(getStartAnimation())
        // Timeline: at 0 ms the view appears and bounces in until 1000 ms, at 3000 ms it starts
        // shrinking, and at 3500 ms the spin stops and the view hides.
        postDelayed({
            resultLay.startAnimation(getStopAnimation())
            postDelayed({
                (findViewById<View>(com.renterio.study.R.id.iv_back) as? ImageView)?.clearAnimation()
                visibility = View.GONE
            }, 500)
        }, 3000)
    }
}
