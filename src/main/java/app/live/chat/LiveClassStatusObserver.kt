/*
 * Reacts to the live's on-stage status by redrawing the fragment's overlay or asking the view
 * model for fresh live info. It reads times and ids from the fragment's liveInfo.
 */
package app.live.chat

import androidx.lifecycle.Observer
import com.renterio.study.data.dto.LiveStatus
import core.log.L

/**
 * 0 shows the not-started status, and 1 reloads live info so the live branch can start playback. 2
 * shows the transcoding status whatever the stored status is; any other value does nothing.
 */
class LiveClassStatusObserver<T>(private val fragment: LiveClassFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The value is read as Int?, so a null matches no branch and does nothing.
        when (value as Int?) {
            0 -> {
                L.d("LiveActivity", "class not start ")
                // With liveInfo null, the status view gets a null status and falls to its
                // not-started text.
                fragment.showLiveStatus(
                    fragment.liveInfo?.liveStatus,
                    fragment.liveInfo?.liveStartTime,
                    fragment.liveInfo?.liveFinishedTime
                )
            }
            1 -> {
                L.d("LiveActivity", "class up ")
                fragment.liveInfo?.let {
                    // Does nothing until liveInfo has been loaded.
                    fragment.viewModel.loadLiveInfo(it.id.toString(), it.termId)

                }
            }
            2 -> {
                L.d("LiveActivity", "class over ")
                val status = LiveStatus.LIVE_STATUS_TRANSCODING.code
                fragment.showLiveStatus(
                    status,
                    fragment.liveInfo?.liveStartTime,
                    fragment.liveInfo?.liveFinishedTime
                )
            }
        }

    }
}
