/*
 * Reveals the live WebView and its outer layout when the animation ends; start and repeat do
 * nothing, so both views keep their earlier visibility while the animation runs.
 */
package app.live.test

import android.view.View
import android.view.animation.Animation

/**
 * 直播 WebView 显示动画完成监听
 * 动画完成后显示 WebView 和外层布局
 */
class LiveWebViewAnimationListener(
    private val context: LiveTestFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        // 动画开始时不做任何操作
    }

    override fun onAnimationEnd(animation: Animation?) {
        context.binding.liveWebView?.visibility = View.VISIBLE
        context.binding.liveTestOutsideLay?.visibility = View.VISIBLE

    }

    override fun onAnimationRepeat(animation: Animation?) {
        // 动画重复时不做任何操作
    }
}
