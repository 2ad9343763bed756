/*
 * Draws a record button as an icon on top of a background image and switches the icon by a numeric
 * state. Only state 1 shows the background with an endless pulse; state 3 and state 4 each have
 * their own icon, and all other values use the default icon without the background.
 */
package com.renterio.study.module.learning.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.pijiang.edu.R

class RecordButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Holds the last value passed to setButtonStat; it starts at 0, which gives the default icon.
     */
    var buttonState = 0

    val iconView = ImageView(context)

    val backgroundView = ImageView(context)

    /**
     * 设置按钮状态
     */
    fun setButtonStat(state: Int) {
        // Stopping and hiding the background first makes sure that leaving state 1 ends the pulse.
        backgroundView.clearAnimation()
        backgroundView.visibility = View.GONE

        // 切换对应 背景和图片 以及渐变特效
        buttonState = state
        var iconResId = R.drawable.audio_dialog_record_1
        when (state) {
            1 -> {
                iconResId = R.drawable.audio_dialog_record_2
                backgroundView.visibility = View.VISIBLE
                val set = AnimationSet(true)
                // The scale grows from 1x to 1.8x around the view's centre while the alpha fades
                // from 0.2 to 0, and both repeat every 1000 ms.
                val mScaleAnim = ScaleAnimation(
                    1f, 1.8f,
                    1f, 1.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                val mAlphaAnim = AlphaAnimation(0.2f, 0f)
                mScaleAnim.repeatCount = Animation.INFINITE
                mAlphaAnim.repeatCount = Animation.INFINITE
                set.duration = 1000
                set.interpolator = LinearInterpolator()
                set.addAnimation(mScaleAnim)
                set.addAnimation(mAlphaAnim)
                backgroundView.startAnimation(set)
            }
            3 -> {
                iconResId = R.drawable.audio_dialog_record_3
            }
            4 -> {
                iconResId = R.drawable.audio_dialog_record_4
            }
            else -> {}
        }
        iconView.setImageResource(iconResId)
    }

    init {
        // Turning clipping off lets the 1.8x background draw outside the button's bounds.
        clipChildren = false
        clipToPadding = false
        backgroundView.setImageResource(R.drawable.audio_record_ani_back)
        // The background is added first so that it is drawn underneath the icon.
        addView(backgroundView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(iconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The property initializers above run before this block, so both image views already exist
        // when the initial state is applied.
        setButtonStat(buttonState)
    }
}
