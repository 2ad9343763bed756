/*
 * Runnable that clears userMuted, then posts 0 to muteStatus only if allMuted is false.
 */
package app.live.report

import com.renterio.study.module.live.viewmodel.LiveViewModel

class ViewModelRunnable(
    private val viewModel: LiveViewModel
) : Runnable {
    override fun run() {
        viewModel.userMuted = false
        if (!viewModel.allMuted) {
            viewModel.muteStatus.postValue(0)
        }
    }
}
