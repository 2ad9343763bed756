/*
 * Observes a Boolean flag on the activity's view model; any null or non-Boolean value would throw
 * at the cast. Writing false back re-notifies this observer, and the if skips that value, so each
 * true plays the animation once.
 */
package app.live.chat

import androidx.lifecycle.Observer
import com.renterio.study.module.live.ui.LiveActivity

// 标志为 true 时播放奖杯动画并重置标志
class CupAnimationTrigger<T>(private val activity: LiveActivity) : Observer<T> {
    override fun onChanged(t: T) {
        if (t as Boolean) {
            activity.binding.cupAnimationView?.playAnimation()
            activity.viewModel.interactLiveFlag.value = false
        }
    }
}
