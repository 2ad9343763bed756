/*
 * Posts a VideoLearnDTO to the view model's videoLearnInfo only when videoVisitRecordDTO is
 * non-null; the DTO is logged either way.
 */
package app.live.report

import app.res.printLog
import com.renterio.study.data.dto.VideoLearnDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel

class VideoRecordGetHandler(
    private val viewModel: LiveViewModel
) : (VideoLearnDTO) -> Unit{
    override fun invoke(videoLearnDTO : VideoLearnDTO) {
        // Otherwise observers keep the previous value.
        if (videoLearnDTO.videoVisitRecordDTO != null) {
            viewModel.videoLearnInfo.postValue(videoLearnDTO)
        }
        "LiveViewModel".printLog("videoRecordGet=$videoLearnDTO")
    }
}
