/*
 * A ViewPager whose swipe paging stays off until scanScroll is set to true.
 */
package com.renterio.study.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可以控制是否可以滑动的ViewPager
 */
class ForbidScrollViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    var scanScroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuits: while scanScroll is false, the pager neither intercepts nor consumes
        // touches, so the base class never sees the gesture and children still receive it.
        return scanScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scanScroll && super.onTouchEvent(ev)
    }
}
