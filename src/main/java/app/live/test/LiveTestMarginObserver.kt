/*
 * Observes a value cast to Boolean and sets the live-test button's bottom margin to 80dp when true
 * and 20dp when false.
 */
package app.live.test

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.util2.ScreenUtils

/**
 * 直播测试底部边距变化的观察者
 *
 * 根据传入的布尔值调整底部按钮的下边距
 */
class LiveTestMarginObserver<T>(
    private val fragment: LiveTestFragment
) : Observer<T> {

    override fun onChanged(t: T) {
        val isVisible = t as Boolean
        val margin = if (isVisible) ScreenUtils.dpToPx(80f) else ScreenUtils.dpToPx(20f)
        val params = fragment.binding.tvLiveTestBtn?.layoutParams as? ConstraintLayout.LayoutParams
        params?.bottomMargin = margin
        // Assigning the params back triggers a new layout pass, so the changed margin takes
        // effect.
        fragment.binding.tvLiveTestBtn?.layoutParams = params
    }
}
