/*
 * Two-tab switch. Tapping either label recolors both labels, slides an indicator view under the
 * chosen side, and reports the choice to one registered callback as true for left and false for
 * right. Views are found in onFinishInflate, which also selects the left tab, and a listener set
 * afterwards through setOnSwitchListener is not called for that initial selection.
 */
package com.renterio.study.module.learning.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ScreenUtils
import com.pijiang.edu.R

class MyCourseSwitchButton(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs) {

    init {
        inflate(ctx, R.layout.course_switch_lay, this)
    }

    /**
     * All four views stay null until onFinishInflate finds them, so an earlier selectTab recolors
     * and moves nothing but still notifies the listener.
     */
    var leftText: TextView? = null
    var rightText: TextView? = null
    var fakeView: View? = null
    var parentView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        leftText = findViewById(R.id.bt_left)
        leftText?.setOnClickListener(SwitchClickListener(0, this))
        rightText = findViewById(R.id.bt_right)
        rightText?.setOnClickListener(SwitchClickListener(1, this))
        fakeView = findViewById(R.id.bt_fake)
        parentView = findViewById(R.id.parent)
        selectTab(true)
    }

    fun selectTab(isLeftTab: Boolean) {
        if (isLeftTab) {
            // The selected label turns white and the other turns normal_red.
            leftText?.setTextColor(resources.getColor(R.color.white))
            rightText?.setTextColor(resources.getColor(R.color.normal_red))
            animateIndicator(true)
        } else {
            leftText?.setTextColor(resources.getColor(R.color.normal_red))
            rightText?.setTextColor(resources.getColor(R.color.white))
            animateIndicator(false)
        }
        // Called on every selection, including re-selecting the tab that is already active.
        switchListener?.invoke(isLeftTab)
    }

    private fun animateIndicator(isLeftTab: Boolean) {
        // The animation starts from the indicator's current x, not from the other tab's fixed
        // position.
        val startValue = fakeView?.x ?: 0f
        // The left target is the parent's left edge, and the right target is
        // ScreenUtils.dpToPx(90f) further right.
        val endValue = if (isLeftTab) (parentView?.left?.toFloat() ?: 0f) + ScreenUtils.dpToPx(0f)
        else (parentView?.left?.toFloat() ?: 0f) + ScreenUtils.dpToPx(90f) + ScreenUtils.dpToPx(0f)

        val animator = ValueAnimator.ofFloat(startValue, endValue)
        // Runs 200 ms with deceleration, and each frame writes the animated value straight into
        // the indicator's x.
        animator.duration = 200
        animator.addUpdateListener { animation ->
            fakeView?.x = animation.animatedValue as Float
        }
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Kind 0 selects the left tab and kind 1 the right; any other kind throws.
     */
    class SwitchClickListener(val kind: Int, val ower: MyCourseSwitchButton) : View.OnClickListener {

        override fun onClick(v: View) {
            when (kind) {
                0 -> ower.selectTab(true)
                1 -> ower.selectTab(false)
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Holds a single callback, and setOnSwitchListener replaces any previous one.
     */
    private var switchListener: ((Boolean) -> Unit)? = null

    fun setOnSwitchListener(listener: (Boolean) -> Unit) {
        switchListener = listener
    }

}
