/*
 * Turns the view model's live total info into a content call on the activity; the mode is fixed
 * when the observer is made.
 */
package app.live.observer

import androidx.lifecycle.Observer
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.module.live.ui.LiveActivity

/**
 * Adds the lesson's fragments once its live info has come: mode 0 a live lesson (the stream, or the
 * interactive class for an interactive live), mode 1 its replay (the recorded video).
 */
class LiveStateObserver(private val mode: Int, private val activity: LiveActivity) : Observer<LiveTotalInfoDTO> {
    override fun onChanged(value: LiveTotalInfoDTO) {
        when (mode) {
            // An interactive live passes isLiveFlag false. Mode 1 always passes true with the
            // recorded video, and any other mode does nothing.
            0 -> activity.showContent(isLiveFlag = !value.isInteractLive, liveInfo = value.liveInfoDTO)
            1 -> activity.showContent(isLiveFlag = true, videoDTO = value.liveInfoDTO.liveRecordVideo)
        }
    }
}
