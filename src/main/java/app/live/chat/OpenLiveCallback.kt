package app.live.chat

import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.live.ui.LiveIdStartActivity

/**
 * LiveIdStartActivity-local callback wrapper used as success action when opening live
 */
class OpenLiveCallback(private val activity: LiveIdStartActivity) :
    (LiveTotalInfoDTO) -> Unit {

    /**
     * Success action for opening a live: starts the live screen with the fetched live info.
     */
    override fun invoke(liveDto: LiveTotalInfoDTO) {
        // Passes 0L as the second argument.
        LiveActivity.start(activity, 0L, liveDto.liveInfoDTO)
    }

}
