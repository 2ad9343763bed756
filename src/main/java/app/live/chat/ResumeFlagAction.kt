/*
 * When the paused flag is already true, writes true again so its observers are notified once more;
 * otherwise nothing changes.
 */
package app.live.chat

import com.renterio.study.module.live.ui.LiveActivity

class ResumeFlagAction(val activity: LiveActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.viewModel.videoPausedFlag.value == true) {
            activity.viewModel.videoPausedFlag.value = true
        }
    }
}
